// Stand-in for the Essentials plug-in: one User a player, the same each time.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin
{
	private final Map<UUID, User> users = new HashMap<>();

	public User getUser(Player base)
	{
		return users.computeIfAbsent(base.getUniqueId(), id -> new User());
	}
}
