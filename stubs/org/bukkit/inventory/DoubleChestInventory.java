// Stand-in for the Bukkit API, which no registry here serves: the inventory of a double chest, the
// left side's slots first, then the right side's.
package org.bukkit.inventory;

public class DoubleChestInventory extends Inventory {
	private final Inventory left;
	private final Inventory right;

	public DoubleChestInventory(InventoryHolder holder, Inventory left, Inventory right) {
		super(holder, 0);
		this.left = left;
		this.right = right;
	}

	public Inventory getLeftSide() {
		return left;
	}

	public Inventory getRightSide() {
		return right;
	}

	@Override
	public int getSize() {
		return left.getSize() + right.getSize();
	}

	@Override
	public ItemStack getItem(int index) {
		return index < left.getSize() ? left.getItem(index) : right.getItem(index - left.getSize());
	}

	@Override
	public void setItem(int index, ItemStack item) {
		if (index < left.getSize())
			left.setItem(index, item);
		else
			right.setItem(index - left.getSize(), item);
	}
}
