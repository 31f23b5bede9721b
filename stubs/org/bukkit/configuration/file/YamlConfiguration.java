// Stand-in for Bukkit's YAML configuration, read with SnakeYAML; a missing file reads as empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists())
			try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
			{
				Map<?, ?> root = new Yaml().load(reader);
				if(root != null)
					config.root = root;
			}
			catch(IOException e)
			{
				// Read errors are thrown here; Bukkit's loadConfiguration logs them and returns
				// the configuration.
				throw new UncheckedIOException(e);
			}
		return config;
	}
}
