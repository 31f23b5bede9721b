// Stand-in for the state of a block; only signs have one that says anything here.
package org.bukkit.block;

public interface BlockState
{
}
