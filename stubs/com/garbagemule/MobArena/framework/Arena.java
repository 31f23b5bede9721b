// Stand-in for a MobArena arena: its region, its players and the class each has chosen.
package com.garbagemule.MobArena.framework;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import com.garbagemule.MobArena.events.ArenaEndEvent;
import com.garbagemule.MobArena.region.ArenaRegion;

public class Arena
{
	private final ArenaRegion region;
	private final Map<Player, String> classes = new LinkedHashMap<>();

	public Arena(ArenaRegion region) { this.region = region; }
	public ArenaRegion getRegion() { return region; }
	public Set<Player> getPlayersInArena() { return classes.keySet(); }
	public boolean playerJoin(Player p) { classes.put(p, null); return true; }
	public boolean playerLeave(Player p) { return classes.keySet().remove(p); }
	public void assignClass(Player p, String className) { classes.put(p, className); }
	/** The class the player has chosen, or null. */
	public String getClassOf(Player p) { return classes.get(p); }

	/** ArenaEndEvent is fired and the players are let go. */
	public boolean endArena()
	{
		Bukkit.getPluginManager().callEvent(new ArenaEndEvent(this));
		classes.clear();
		return true;
	}
}
