/*
 * Links the inventory block a player is looking at to a named chest config so it refills on a
 * timer. After the player, chestfiller.link permission, single-argument and config-name checks
 * pass, it records the link in the database. It then schedules a TimedTask for the block's
 * location straight away.
 */
package commands;

import database.DatabaseManagerFactory;

import input.ChestConfig;
import input.ChestConfigManager;

import java.util.HashSet;
import java.util.Set;

import miscellaneous.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

import tasks.TimedTask;

public class LinkCommand implements ICommand {

	@Override
	public void execute(CommandSender sender, String[] args) {

		Player p = null;

		if (sender instanceof Player) {

			p = (Player) sender;

			if (!p.hasPermission("chestfiller.link")) {
				p.sendMessage("§e You don't have permission for this command.");
				return;
			}
			if (args.length == 1) {
				ChestConfig linkingConfig = ChestConfigManager.getInstance().getChestConfig(args[0]);
				if (linkingConfig != null) {
					Set<Material> transparantMats = new HashSet<Material>();
					transparantMats.add(Material.AIR);
					transparantMats.add(Material.WATER);
					transparantMats.add(Material.LAVA);
					// Same sight rule as the other block commands: air, water and lava are
					// skipped, up to 50 blocks away.
					Block target = p.getTargetBlock(transparantMats, 50);
					if (target == null) {
						p.sendMessage("No valid Inventory block that can be linked whithin range.");
					} else {
						if (target.getState() instanceof InventoryHolder) {
							// A block holds at most one link, so switching it to another config
							// means removing the current link first.
							if (DatabaseManagerFactory.getManager().getLinkedConfig(Util.getInvBlock(target.getState())) == null) {
								DatabaseManagerFactory.getManager().addLink(Util.getInvBlock(target.getState()), args[0]);
								// The task is scheduled right after the database entry is written,
								// so the new link starts its timer as soon as it is made.
								TimedTask.schedule(new TimedTask(target.getLocation(), args[0]));
								p.sendMessage("§eSuccessfully linked config " + args[0] + ".");
							} else 
								p.sendMessage("§eThis block is already linked to a config.");
						} else {
							p.sendMessage("Target block does not have an inventory to be linked.");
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
