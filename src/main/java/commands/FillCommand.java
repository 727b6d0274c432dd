/*
 * Fills the inventory of the block a player is looking at once, right away, from a named chest
 * config, and stores no link. Checks run in this order: player, chestfiller.fill permission,
 * exactly one argument, a known config name, then a target block that has an inventory. The first
 * check that fails ends the command with a message or log line.
 */
package commands;

import input.ChestConfig;
import input.ChestConfigManager;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

import tasks.FillTask;

public class FillCommand implements ICommand {

	@Override
	public void execute(CommandSender sender, String[] args) {

		Player p = null;

		if (sender instanceof Player) {

			p = (Player) sender;

			if (!p.hasPermission("chestfiller.fill")) {
				p.sendMessage("§e You don't have permission for this command.");
				return;
			}

			if (args.length == 1) {
				// The name is checked before the sight trace, so an unknown config is reported
				// whatever the player is looking at.
				ChestConfig config = ChestConfigManager.getInstance().getChestConfig(args[0]);
				if (config != null) {
					Set<Material> transparantMats = new HashSet<Material>();
					transparantMats.add(Material.AIR);
					transparantMats.add(Material.WATER);
					transparantMats.add(Material.LAVA);
					Block target = p.getTargetBlock(transparantMats, 50);
					if (target == null) {
						p.sendMessage("No valid Inventory block that can be linked whithin range.");
					} else {
						if (target.getState() instanceof InventoryHolder) {		
							// run() is called directly, so the fill finishes before the success
							// message is sent; the task is given the config name rather than the
							// looked-up object.
							new FillTask(((InventoryHolder) target.getState()).getInventory(), args[0]).run();
							p.sendMessage("§eSuccessfully filled target block using config " + args[0] + ".");
						} else {
							p.sendMessage("§eTarget block does not have an inventory to be linked.");
						}
					}
				} else {
					p.sendMessage("§eInvalid config: " + args[0] + ".");
				}
			} else {
				p.sendMessage("§eInvalid number of arguments.");
			}
		} else {
			Bukkit.getLogger().info("This command can only be executed by a player.");
		}
	}

}
