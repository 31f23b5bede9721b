// Stand-in for the kinds of entity the plug-in tells apart.
package org.bukkit.entity;

public enum EntityType
{
	PLAYER, CREEPER, ZOMBIE
}
