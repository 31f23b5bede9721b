package org.bukkit.entity;

import org.bukkit.Location;

// Stand-in for a living entity: a mob or a player.
public class LivingEntity extends Entity
{
	public LivingEntity(EntityType type, Location location)
	{
		super(type, location);
	}
}
