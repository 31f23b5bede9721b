// Stand-in for WorldGuard's regions of one world.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager
{
	private final List<ProtectedRegion> regions = new ArrayList<>();

	/**
	 * Regions sharing an id all stay here; WorldGuard's addRegion replaces the existing region
	 * with that id.
	 */
	public void addRegion(ProtectedRegion region) { regions.add(region); }

	/** The regions whose box holds the location's block. */
	public ApplicableRegionSet getApplicableRegions(Location location)
	{
		Set<ProtectedRegion> applicable = new LinkedHashSet<>();
		for(ProtectedRegion region : regions)
			if(region.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ()))
				applicable.add(region);
		return new ApplicableRegionSet(applicable);
	}
}
