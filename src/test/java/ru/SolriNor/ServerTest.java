/*
 * Base of every test in this package. Before each test it empties the shared BedWars, Spleef and
 * Paintball lists, makes a fresh server folder under the JUnit temporary directory, and starts the
 * server with Essentials, MultiWorld and MobArena. It keeps handles to the worlds named world and
 * minigames. Subclasses call start again to restart with a changed config or other plug-ins, and
 * use the helpers to join players, add regions, fire events and check messages.
 */
package ru.SolriNor;

import static example.ExampleServer.ESSENTIALS;
import static example.ExampleServer.MOBARENA;
import static example.ExampleServer.MULTIWORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.oppermann.bastian.spleef.arena.SpleefArena;
import example.ExampleServer;
import io.github.bedwarsrel.BedwarsRel;
import me.synapz.paintball.arenas.ArenaManager;

/** Each test starts the stand-in server with the plug-in loaded from its plugin.yml and enabled. */
abstract class ServerTest
{
	/**
	 * The permission the tests give players who must be exempt from the guards.
	 */
	static final String BYPASS = "SolriNor.bypass";
	static final String TARGET = "§cЦелевой игрок находится на мини-играх.";
	static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";

	@TempDir
	Path folder;
	Server server;
	World world, minigames;

	@BeforeEach
	void start() throws Exception
	{
		start("", "", MOBARENA);
	}

	/** A new server whose config.yml on disk is the bundled one with from replaced by to. */
	void start(String from, String to, String... standIns) throws Exception
	{
		// These lists outlive a server, so without this step games from an earlier test or start
		// would still be picked by the commands.
		BedwarsRel.getInstance().getGameManager().getGames().clear();
		SpleefArena.getSpleefArenas().clear();
		ArenaManager.getArenaManager().getArenas().clear();
		// A new subfolder for each start keeps a restarted server from reading the previous one's
		// config.
		Path dir = Files.createTempDirectory(folder, "server");
		// An empty from writes no config.yml, so the plug-in makes its own from the bundled copy.
		if(!from.isEmpty())
		{
			String config = new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), StandardCharsets.UTF_8);
			Files.createDirectories(dir.resolve("plugins/SolriNor"));
			// String.replace changes every occurrence of from, not only the first.
			Files.write(dir.resolve("plugins/SolriNor/config.yml"), config.replace(from, to).getBytes(StandardCharsets.UTF_8));
		}
		// Essentials and MultiWorld are always loaded; the extra descriptions add to them, so
		// callers must pass MOBARENA to keep MobArena.
		List<String> plugins = new ArrayList<>(Arrays.asList(ESSENTIALS, MULTIWORLD));
		plugins.addAll(Arrays.asList(standIns));
		server = ExampleServer.start(dir.toFile(), plugins.toArray(new String[0]));
		world = server.getWorld("world");
		minigames = server.getWorld("minigames");
	}

	Player join(String name, World w, double x, double y, double z, String... permissions)
	{
		Player p = new Player(name, new Location(w, x, y, z));
		for(String permission : permissions)
			p.addPermission(permission);
		return server.join(p);
	}

	/** A WorldGuard region from 0 0 0 to 20 100 20. */
	void region(World w, String id)
	{
		// Block coordinates of 5 fall inside this box and 50 fall outside it, which is how the
		// tests place players in or out.
		WGBukkit.getRegionManager(w).addRegion(new ProtectedRegion(id, 0, 0, 0, 20, 100, 20));
	}

	void fire(Event event)
	{
		server.getPluginManager().callEvent(event);
	}

	/** The player was told exactly these messages since the last check. */
	static void told(Player p, String... messages)
	{
		assertEquals(Arrays.asList(messages), p.getMessages());
		p.getMessages().clear();
	}
}
