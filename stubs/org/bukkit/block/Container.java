// Stand-in for the Bukkit API, which no registry here serves: the state of a chest or dispenser,
// holding its own inventory. A chest beside another chest (along x or z) forms a double chest with
// it, whose inventory is then the one it shows; the chest with the lower coordinate is the left side.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Container implements BlockState, InventoryHolder {
	private final Block block;
	private final Inventory inventory;

	Container(Block block, int size) {
		this.block = block;
		this.inventory = new Inventory(this, size);
	}

	@Override
	public Block getBlock() {
		return block;
	}

	@Override
	public Location getLocation() {
		return block.getLocation();
	}

	@Override
	public Inventory getInventory() {
		if (block.getType() == Material.CHEST) {
			Location l = getLocation();
			int[][] sides = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
			for (int[] side : sides) {
				Block other = l.getWorld().getBlockAt(l.getBlockX() + side[0], l.getBlockY(), l.getBlockZ() + side[1]);
				if (other.getType() == Material.CHEST) {
					Container neighbour = (Container) other.getState();
					boolean left = side[0] + side[1] > 0;
					return new DoubleChest(left ? this : neighbour, left ? neighbour : this).getInventory();
				}
			}
		}
		return inventory;
	}

	/** This block's own inventory, also when it is one side of a double chest. */
	public Inventory getBlockInventory() {
		return inventory;
	}
}
