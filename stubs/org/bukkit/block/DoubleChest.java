// Stand-in for the Bukkit API, which no registry here serves: two chests side by side; its location
// is the left side's.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
	private final DoubleChestInventory inventory;
	private final Container left;

	public DoubleChest(Container left, Container right) {
		this.left = left;
		this.inventory = new DoubleChestInventory(this, left.getBlockInventory(), right.getBlockInventory());
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return left.getLocation();
	}
}
