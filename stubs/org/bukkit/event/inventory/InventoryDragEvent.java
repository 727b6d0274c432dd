// Stand-in for the Bukkit API, which no registry here serves: the cursor dragged over raw slots.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends Event {
	private final InventoryView view;
	private final Set<Integer> rawSlots;

	public InventoryDragEvent(InventoryView view, Set<Integer> rawSlots) {
		this.view = view;
		this.rawSlots = rawSlots;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Set<Integer> getRawSlots() {
		return rawSlots;
	}
}
