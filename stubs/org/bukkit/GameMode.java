// Stand-in for the player game modes.
package org.bukkit;

public enum GameMode
{
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
