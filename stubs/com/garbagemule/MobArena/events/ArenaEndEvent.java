// Stand-in for MobArena's event of an arena ending.
package com.garbagemule.MobArena.events;

import org.bukkit.event.Event;

import com.garbagemule.MobArena.framework.Arena;

public class ArenaEndEvent extends Event
{
	private final Arena arena;

	public ArenaEndEvent(Arena arena) { this.arena = arena; }
	public Arena getArena() { return arena; }
}
