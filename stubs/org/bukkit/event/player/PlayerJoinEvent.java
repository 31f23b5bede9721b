package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the event of a player coming online.
public class PlayerJoinEvent extends PlayerEvent
{
	public PlayerJoinEvent(Player player) { super(player); }
}
