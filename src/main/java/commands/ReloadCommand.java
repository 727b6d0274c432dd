package commands;

import input.ChestConfigManager;
import input.ItemSetConfigManager;

import org.bukkit.command.CommandSender;

/**
 * Handles /cf reload: reads the item sets again, then the chest configs, which check their item sets.
 */
public class ReloadCommand implements ICommand {

	@Override
	public void execute(CommandSender sender, String[] args) {

		if (!sender.hasPermission("chestfiller.reload")) {
			sender.sendMessage("§e You don't have permission for this command.");
			return;
		}

		ItemSetConfigManager.getInstance().reLoadItemSetConfigs();
		ChestConfigManager.getInstance().reLoadChestConfigs();
		sender.sendMessage("§eSuccessfully reloaded the item sets and chest configs.");
	}
}
