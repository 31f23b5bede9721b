// Stand-in for a player: permissions, movement state, teleports, typed commands and the messages received.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Player extends HumanEntity implements CommandSender, InventoryHolder
{
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final Inventory inventory = new Inventory(this);
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean flying, allowFlight, gliding;
	private float walkSpeed = 0.2f;

	public Player(String name, Location location)
	{
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() { return name; }
	/**
	 * Name-based here; Bukkit gives the account's id.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }
	/**
	 * Operators get nothing extra, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	/** Stand-in for a permission plug-in granting this player a permission. */
	public void addPermission(String permission) { permissions.add(permission); }
	public void sendMessage(String message) { messages.add(message); }
	/** The messages this player was sent, in order. */
	public List<String> getMessages() { return messages; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public boolean isFlying() { return flying; }
	/**
	 * Bukkit throws when flight is not allowed; this stub just sets it.
	 */
	public void setFlying(boolean flying) { this.flying = flying; }
	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
	public boolean isGliding() { return gliding; }
	public void setGliding(boolean gliding) { this.gliding = gliding; }
	public float getWalkSpeed() { return walkSpeed; }
	/**
	 * Any value is taken; Bukkit throws outside -1 to 1.
	 */
	public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }
	public Inventory getInventory() { return inventory; }
	public void updateInventory() {}

	public void openInventory(Inventory inventory)
	{
		Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(this, inventory));
	}

	public boolean teleport(Location to)
	{
		return teleport(to, TeleportCause.PLUGIN);
	}

	/** PlayerTeleportEvent is fired; the player moves only when no handler cancelled it. */
	public boolean teleport(Location to, TeleportCause cause)
	{
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, location, to, cause);
		Bukkit.getPluginManager().callEvent(event);
		if(event.isCancelled())
			return false;
		location = event.getTo();
		return true;
	}

	/** A typed command fires PlayerCommandPreprocessEvent and runs when no handler cancelled it. */
	public void chat(String message)
	{
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
		Bukkit.getPluginManager().callEvent(event);
		// Bukkit's chat also sends plain text; here every message is taken as a slash command.
		if(!event.isCancelled())
			Bukkit.dispatchCommand(this, event.getMessage().substring(1));
	}
}
