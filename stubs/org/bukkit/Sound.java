package org.bukkit;

// Stand-in for the sounds the plug-in plays.
public enum Sound
{
	ENTITY_ZOMBIE_INFECT, ENTITY_ENDERDRAGON_GROWL
}
