package org.bukkit.inventory;

// Stand-in for whatever holds an inventory, such as a player.
public interface InventoryHolder
{
	Inventory getInventory();
}
