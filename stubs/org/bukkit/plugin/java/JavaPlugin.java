// Stand-in for the base class of a plug-in: its plugin.yml, data folder plugins/<name>/, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private final Map<String, Object> description = Bukkit.getPluginManager().getLoadingDescription();
	private final File dataFolder = new File(Bukkit.getServer().getWorldContainer(), "plugins" + File.separator + getName());
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin()
	{
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if(declared != null)
			for(Object name : declared.keySet())
				commands.put((String) name, new PluginCommand((String) name));
	}

	public String getName() { return (String) description.get("name"); }
	public File getDataFolder() { return dataFolder; }
	public Server getServer() { return Bukkit.getServer(); }
	public PluginCommand getCommand(String name) { return commands.get(name); }
	public void onEnable() {}
	public void onDisable() {}

	/** config.yml of the data folder, read once; empty while that file is missing. */
	public FileConfiguration getConfig()
	{
		if(config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	/** The config.yml bundled with the plug-in is copied into the data folder when none is there. */
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if(!file.exists())
			try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
	}
}
