// Stand-in for the set of WorldGuard regions that apply at a location.
package com.sk89q.worldguard.protection;

import java.util.Set;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet
{
	private final Set<ProtectedRegion> regions;

	public ApplicableRegionSet(Set<ProtectedRegion> regions) { this.regions = regions; }
	public Set<ProtectedRegion> getRegions() { return regions; }
}
