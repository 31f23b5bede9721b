/*
 * Checks start-up. Enabling writes config.yml into the plug-in folder, makes the plug-in the
 * executor of /bwf, /spf and /pbf, and schedules two tasks that disabling cancels. A config
 * already on disk is read instead of the bundled one.
 */
package ru.SolriNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest
{
	@Test
	void enablingCopiesConfigBindsCommandsAndSchedulesTasksThatDisablingCancels()
	{
		JavaPlugin plugin = (JavaPlugin) server.getPluginManager().getPlugin("SolriNor");
		assertTrue(new File(server.getWorldContainer(), "plugins/SolriNor/config.yml").isFile());
		for(String label : new String[] {"bwf", "spf", "pbf"})
			assertSame(plugin, plugin.getCommand(label).getExecutor());
		assertEquals(2, server.getScheduler().getPendingTasks().size());
		server.getPluginManager().disablePlugin(plugin);
		assertEquals(0, server.getScheduler().getPendingTasks().size());
	}

	@Test
	void configAlreadyOnDiskIsTheOneRead() throws Exception
	{
		// Pointing worldName at world makes the chorus fruit ban apply in the world named world,
		// which shows that the edited file on disk was read.
		start("worldName: minigames", "worldName: world");
		PlayerItemConsumeEvent eat = new PlayerItemConsumeEvent(join("Steve", world, 0, 64, 0), new ItemStack(Material.CHORUS_FRUIT));
		fire(eat);
		assertTrue(eat.isCancelled());
	}
}
