// Stand-in for the MultiWorld plug-in, which hands out its API object.
package multiworld;

import org.bukkit.plugin.java.JavaPlugin;

import multiworld.api.MultiWorldAPI;

public class MultiWorldPlugin extends JavaPlugin
{
	private final MultiWorldAPI api = new MultiWorldAPI();

	public MultiWorldAPI getApi() { return api; }
}
