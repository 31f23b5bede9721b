// Stand-in for the event of a player being teleported, with its cause.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent
{
	public enum TeleportCause
	{
		PLUGIN, COMMAND, SPECTATE
	}

	private final Location to;
	private final TeleportCause cause;
	private boolean cancelled;

	/**
	 * The from location is dropped; Bukkit keeps it for getFrom.
	 */
	public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause)
	{
		super(player);
		this.to = to;
		this.cause = cause;
	}

	public Location getTo() { return to; }
	public TeleportCause getCause() { return cause; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
