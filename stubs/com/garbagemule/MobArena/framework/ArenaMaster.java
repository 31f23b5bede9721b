// Stand-in for MobArena's list of arenas.
package com.garbagemule.MobArena.framework;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class ArenaMaster
{
	private final List<Arena> arenas = new ArrayList<>();

	public List<Arena> getArenas() { return arenas; }

	public List<Player> getAllPlayers()
	{
		List<Player> players = new ArrayList<>();
		for(Arena arena : arenas)
			players.addAll(arena.getPlayersInArena());
		return players;
	}

	public Arena getArenaWithPlayer(Player p)
	{
		for(Arena arena : arenas)
			if(arena.getPlayersInArena().contains(p))
				return arena;
		return null;
	}
}
