// Stand-in for a WorldGuard region: a box of blocks with an id.
package com.sk89q.worldguard.protection.regions;

public class ProtectedRegion
{
	private final String id;
	private final int minX, minY, minZ, maxX, maxY, maxZ;

	public ProtectedRegion(String id, int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
	{
		this.id = id;
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public String getId() { return id; }

	public boolean contains(int x, int y, int z)
	{
		return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
	}
}
