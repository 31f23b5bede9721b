package multiworld;

import org.bukkit.plugin.java.JavaPlugin;

import multiworld.api.MultiWorldAPI;

// Stand-in for the MultiWorld plug-in, which hands out its API object.
public class MultiWorldPlugin extends JavaPlugin
{
	private final MultiWorldAPI api = new MultiWorldAPI();

	public MultiWorldAPI getApi() { return api; }
}
