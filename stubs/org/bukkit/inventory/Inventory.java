// Stand-in for the Bukkit API, which no registry here serves: slots that hold item stacks.
package org.bukkit.inventory;

public class Inventory {
	private static final int MAX_STACK_SIZE = 64;
	private final InventoryHolder holder;
	private final ItemStack[] slots;

	public Inventory(InventoryHolder holder, int size) {
		this.holder = holder;
		this.slots = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public void clear() {
		for (int i = 0; i < getSize(); i++)
			setItem(i, null);
	}

	/** Tops up similar stacks first, then fills empty slots; what does not fit is lost. */
	public void addItem(ItemStack item) {
		int left = item.getAmount();
		for (int i = 0; i < getSize() && left > 0; i++) {
			ItemStack stack = getItem(i);
			if (stack != null && stack.isSimilar(item)) {
				int added = Math.min(left, MAX_STACK_SIZE - stack.getAmount());
				stack.setAmount(stack.getAmount() + added);
				left -= added;
			}
		}
		for (int i = 0; i < getSize() && left > 0; i++) {
			if (getItem(i) == null) {
				ItemStack stack = new ItemStack(item);
				stack.setAmount(Math.min(left, MAX_STACK_SIZE));
				setItem(i, stack);
				left -= stack.getAmount();
			}
		}
	}
}
