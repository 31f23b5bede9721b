package org.bukkit.entity;

// Stand-in for the kinds of entity the plug-in tells apart.
public enum EntityType
{
	PLAYER, CREEPER, ZOMBIE
}
