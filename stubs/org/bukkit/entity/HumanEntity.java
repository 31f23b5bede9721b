package org.bukkit.entity;

import org.bukkit.Location;

// Stand-in for a human entity, the kind that opens inventories.
public class HumanEntity extends LivingEntity
{
	public HumanEntity(EntityType type, Location location)
	{
		super(type, location);
	}
}
