// Stand-in for the Minecraft server: its folder, worlds, online players, plug-ins, scheduler and console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private final File folder;
	private final Map<String, World> worlds = new HashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final List<String> consoleCommands = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server(File folder)
	{
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public File getWorldContainer() { return folder; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public World getWorld(String name) { return worlds.get(name); }
	public Collection<Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }
	/** The command lines the console has run, in order. */
	public List<String> getConsoleCommands() { return consoleCommands; }

	public World createWorld(String name)
	{
		worlds.put(name, new World(name));
		return worlds.get(name);
	}

	/**
	 * Only an exact name matches, case ignored; Bukkit's getPlayer also accepts a name prefix.
	 */
	public Player getPlayer(String name)
	{
		for(Player p : players)
			if(p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	/** The player comes online and PlayerJoinEvent is fired. */
	public Player join(Player player)
	{
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		if(sender == console)
			consoleCommands.add(commandLine);
		String[] words = commandLine.split(" ");
		for(Plugin plugin : pluginManager.getPlugins())
		{
			// Aliases and built-in commands are not found here, unlike Bukkit.
			PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0].toLowerCase());
			if(command != null)
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public int broadcastMessage(String message)
	{
		// All players get it; Bukkit sends it only to holders of bukkit.broadcast.user.
		for(Player p : players)
			p.sendMessage(message);
		console.sendMessage(message);
		return players.size();
	}
}
