package org.bukkit.event.block;

// Stand-in for the ways a player clicks.
public enum Action
{
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
