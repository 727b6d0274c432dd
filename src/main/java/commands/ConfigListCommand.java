/*
 * Answers a sender holding chestfiller.configlist with the names of the chest configs that
 * ChestConfigManager holds, joined by commas. Any other sender gets a refusal and nothing more.
 */
package commands;

import input.ChestConfigManager;

import org.bukkit.command.CommandSender;

/**
 * Handles /cf configlist: names the loaded chest configs.
 */
public class ConfigListCommand implements ICommand {

	@Override
	public void execute(CommandSender sender, String[] args) {

		if (!sender.hasPermission("chestfiller.configlist")) {
			sender.sendMessage("§e You don't have permission for this command.");
			return;
		}

		sender.sendMessage("§eLoaded chest configs: " + String.join(", ", ChestConfigManager.getInstance().getChestConfigs().keySet()) + ".");
	}
}
