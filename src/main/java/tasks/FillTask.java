package tasks;

import org.bukkit.inventory.Inventory;

/**
 * Fills an inventory once with the items of a chest config.
 */
public class FillTask extends ConfigTask {

	public FillTask(Inventory inv, String chestConfig) {
		super(inv, chestConfig);
	}

	@Override
	public void run() {
		addItems();
	}
}
