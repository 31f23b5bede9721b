package org.bukkit.block;

// Stand-in for the state of a block; only signs have one that says anything here.
public interface BlockState
{
}
