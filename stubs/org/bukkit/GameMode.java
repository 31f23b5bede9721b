package org.bukkit;

// Stand-in for the player game modes.
public enum GameMode
{
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
