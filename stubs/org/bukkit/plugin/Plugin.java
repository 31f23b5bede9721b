package org.bukkit.plugin;

// Stand-in for a plug-in the server loads, enables and disables.
public interface Plugin
{
	String getName();
	void onEnable();
	void onDisable();
}
