// Stand-in for a creeper, which may be charged.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends LivingEntity
{
	private boolean powered;

	public Creeper(Location location)
	{
		super(EntityType.CREEPER, location);
	}

	public boolean isPowered() { return powered; }
	public void setPowered(boolean powered) { this.powered = powered; }
}
