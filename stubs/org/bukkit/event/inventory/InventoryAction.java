// Stand-in for the Bukkit API, which no registry here serves: what a click does.
package org.bukkit.event.inventory;

public enum InventoryAction {
	NOTHING, PICKUP_ALL, PICKUP_HALF, PICKUP_ONE, MOVE_TO_OTHER_INVENTORY
}
