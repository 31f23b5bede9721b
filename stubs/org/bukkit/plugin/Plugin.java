// Stand-in for a plug-in the server loads, enables and disables.
package org.bukkit.plugin;

public interface Plugin
{
	String getName();
	void onEnable();
	void onDisable();
}
