// Stand-in for the block and item types the plug-in looks at.
package org.bukkit;

public enum Material
{
	AIR, WALL_SIGN, CHORUS_FRUIT
}
