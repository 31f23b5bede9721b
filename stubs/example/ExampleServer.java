// The server's part of a start, on the stand-ins: the worlds of the bundled config.yml, the stand-in
// plug-ins, and this plug-in loaded from its plugin.yml and enabled. main() has a player type /bwf.
package example;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

import io.github.bedwarsrel.BedwarsRel;
import io.github.bedwarsrel.game.Game;

public class ExampleServer
{
	public static final String ESSENTIALS = "{name: Essentials, main: com.earth2me.essentials.Essentials}";
	public static final String MULTIWORLD = "{name: MultiWorld, main: multiworld.MultiWorldPlugin}";
	public static final String MOBARENA = "{name: MobArena, main: com.garbagemule.MobArena.MobArena, commands: {ma: {}}}";

	public static Server start(File folder, String... standIns) throws Exception
	{
		// Bukkit's Server is an interface and cannot be constructed; here a class of that name is
		// built on the folder.
		Server server = new Server(folder);
		server.createWorld("world");
		server.createWorld("minigames");
		List<String> descriptions = new ArrayList<>(Arrays.asList(standIns));
		try(InputStream in = ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"))
		{
			descriptions.add(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
		PluginManager pluginManager = server.getPluginManager();
		// Bukkit's loadPlugins reads jar files from a directory, whereas this one takes plugin.yml
		// texts.
		pluginManager.loadPlugins(descriptions.toArray(new String[0]));
		for(Plugin plugin : pluginManager.getPlugins())
			pluginManager.enablePlugin(plugin);
		return server;
	}

	public static void main(String[] args) throws Exception
	{
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		Server server = start(new File("target/example-server"), ESSENTIALS, MULTIWORLD, MOBARENA);
		BedwarsRel.getInstance().getGameManager().getGames().add(new Game("bw1", 8));
		Player player = server.join(new Player("Steve", new Location(server.getWorld("world"), 0.5, 64, 0.5)));
		player.chat("/bwf");
		server.getScheduler().tick(20);
		out.println("Steve was told: " + player.getMessages());
		Game game = BedwarsRel.getInstance().getGameManager().getGameOfPlayer(player);
		out.println("Steve is in the BedWars game: " + (game == null ? "none" : game.getName()));
		server.getPluginManager().disablePlugin(server.getPluginManager().getPlugin("SolriNor"));
	}
}
