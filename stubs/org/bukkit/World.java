// Stand-in for a server world: its blocks, its entities and the online players standing in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World
{
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Chunk getChunkAt(int x, int z) { return new Chunk(this, x, z); }

	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
	}

	public List<Entity> getEntities()
	{
		List<Entity> all = new ArrayList<>();
		for(Entity e : entities)
			if(!e.isDead())
				all.add(e);
		for(Player p : Bukkit.getOnlinePlayers())
			if(p.getWorld() == this)
				all.add(p);
		return all;
	}

	/** The creature is added to the world, then CreatureSpawnEvent is fired. */
	public Entity spawnEntity(Location location, EntityType type)
	{
		LivingEntity entity = type == EntityType.CREEPER ? new Creeper(location) : new LivingEntity(type, location);
		entities.add(entity);
		Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(entity));
		return entity;
	}

	/** No sound is played on the stand-in server. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {}
}
