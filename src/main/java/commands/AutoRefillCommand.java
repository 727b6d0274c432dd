/*
 * Marks the inventory block a player is looking at for automatic refilling by adding it to the
 * database manager's auto-refill entries. The command takes no arguments, needs the
 * chestfiller.autorefill permission and acts only for players.
 */
package commands;

import database.DatabaseManagerFactory;

import java.util.HashSet;
import java.util.Set;

import miscellaneous.Util;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

public class AutoRefillCommand implements ICommand {

	@Override
	public void execute(CommandSender sender, String[] args) {

		
		// Non-player senders are dropped without any reply or log line, unlike the other block
		// commands, which log one.
		if (!(sender instanceof Player)) return;

		Player p = (Player) sender;

		if (!sender.hasPermission("chestfiller.autorefill")) {
			sender.sendMessage("§e You don't have permission for this command.");
			return;
		}

		if (args.length == 0) {
			Set<Material> transparantMats = new HashSet<Material>();
			transparantMats.add(Material.AIR);
			transparantMats.add(Material.WATER);
			transparantMats.add(Material.LAVA);
			// Air, water and lava are looked through, so the target is the first other block
			// within 50 blocks of sight.
			Block target = p.getTargetBlock(transparantMats, 50);
			if (target == null) {
				p.sendMessage("No valid Inventory block that can be linked whithin range.");
			} else {
				if (target.getState() instanceof InventoryHolder) {
					// Checking first keeps a block from being added twice, and a repeat gets its
					// own message instead.
					if (!DatabaseManagerFactory.getManager().containsAutoRefill(Util.getInvBlock(target.getState()))) {
						DatabaseManagerFactory.getManager().addAutoRefill(Util.getInvBlock(target.getState()));
						p.sendMessage("§eSuccessfully made target block automatically refill its inventory.");
					} else {
						p.sendMessage("§eThis block already refills its inventory automatically.");
					}
				} else {
					p.sendMessage("§eTarget block does not have an inventory, it cannot refill itself.");
				}
			}
		} else {
			sender.sendMessage("§eInvalid number of arguments.");
		}
	}
}
