// Stand-in for the region of a MobArena arena: a box from x1 z1 to x2 z2 in a world.
package com.garbagemule.MobArena.region;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.World;

public class ArenaRegion
{
	private final World world;
	private final int minX, minZ, maxX, maxZ;

	public ArenaRegion(World world, int x1, int z1, int x2, int z2)
	{
		this.world = world;
		this.minX = Math.min(x1, x2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxZ = Math.max(z1, z2);
	}

	/** Every chunk the box touches. */
	public List<Chunk> getChunks()
	{
		List<Chunk> chunks = new ArrayList<>();
		for(int x = minX >> 4; x <= maxX >> 4; x++)
			for(int z = minZ >> 4; z <= maxZ >> 4; z++)
				chunks.add(world.getChunkAt(x, z));
		return chunks;
	}
}
