// Stand-in for an entity standing at a location of a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity
{
	private final EntityType type;
	protected Location location;
	private boolean dead;

	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public boolean isDead() { return dead; }
	/** The entity is taken out of its world. */
	public void remove() { dead = true; }
}
