// Stand-in for the sounds the plug-in plays.
package org.bukkit;

public enum Sound
{
	ENTITY_ZOMBIE_INFECT, ENTITY_ENDERDRAGON_GROWL
}
