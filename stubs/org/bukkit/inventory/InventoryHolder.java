// Stand-in for whatever holds an inventory, such as a player.
package org.bukkit.inventory;

public interface InventoryHolder
{
	Inventory getInventory();
}
