// Stand-in for a human entity, the kind that opens inventories.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity
{
	public HumanEntity(EntityType type, Location location)
	{
		super(type, location);
	}
}
