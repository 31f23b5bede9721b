// Stand-in for the Paintball plug-in's arena manager.
package me.synapz.paintball.arenas;

import java.util.ArrayList;
import java.util.List;

public class ArenaManager
{
	private static final ArenaManager manager = new ArenaManager();
	private final List<Arena> arenas = new ArrayList<>();

	public static ArenaManager getArenaManager() { return manager; }
	public List<Arena> getArenas() { return arenas; }

	/** The waiting arena with the most players that still has room, or null. */
	public Arena getBestArena()
	{
		Arena best = null;
		for(Arena arena : arenas)
			if(arena.getState() == Arena.ArenaState.WAITING && arena.getAllPlayers().size() < arena.getMax()
				&& (best == null || arena.getAllPlayers().size() > best.getAllPlayers().size()))
				best = arena;
		return best;
	}
}
