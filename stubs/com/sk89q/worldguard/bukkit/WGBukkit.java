// Stand-in for WorldGuard's entry point: one RegionManager a world.
package com.sk89q.worldguard.bukkit;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.World;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class WGBukkit
{
	private static final Map<World, RegionManager> managers = new WeakHashMap<>();

	public static RegionManager getRegionManager(World world)
	{
		return managers.computeIfAbsent(world, w -> new RegionManager());
	}
}
