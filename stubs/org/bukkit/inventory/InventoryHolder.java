// Stand-in for the Bukkit API, which no registry here serves: what has an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
