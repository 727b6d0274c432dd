/*
 * Clears both the config link and the auto-refill mark from the block a player is looking at, and
 * stops that block's pending tasks. It takes no arguments, needs chestfiller.remove, and reports
 * when the block has neither entry.
 */
package commands;

import database.DatabaseManager;
import database.DatabaseManagerFactory;

import java.util.HashSet;
import java.util.Set;

import miscellaneous.ChestFiller;
import miscellaneous.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveCommand implements ICommand {

	@Override
	public void execute(CommandSender sender, String[] args) {

		Player p = null;

		if (sender instanceof Player) {

			p = (Player) sender;

			if (!p.hasPermission("chestfiller.remove")) {
				p.sendMessage("§e You don't have permission for this command.");
				return;
			}

			if (args.length == 0) {	
				Set<Material> transparantMats = new HashSet<Material>();
				transparantMats.add(Material.AIR);
				transparantMats.add(Material.WATER);
				transparantMats.add(Material.LAVA);
				Block target = p.getTargetBlock(transparantMats, 50);
				if (target == null) {
					p.sendMessage("No valid block for removal of link/autorefill whithin range.");
				} else {
					DatabaseManager manager = DatabaseManagerFactory.getManager();
					// Either a link or an auto-refill entry is enough to go on; both are looked up
					// by the Util.getInvBlock key of the block's state.
					if (manager.getLinkedConfig(Util.getInvBlock(target.getState())) == null 
							&& !manager.containsAutoRefill(Util.getInvBlock(target.getState()))) {
						p.sendMessage("§eTarget block doesn't have any links/autorefills.");
					} else {	
						// Removal goes by the block's location and drops whatever entries it holds
						// in one call. The plugin is then fetched by name and cast to ChestFiller,
						// so its pending tasks for that same location are stopped too.
						manager.remove(target.getLocation());		
						((ChestFiller) Bukkit.getPluginManager().getPlugin("ChestFiller")).removePendingTasks(target.getLocation());
						p.sendMessage("§eChestConfig link and/or autorefill has been removed.");
					}
				}
			} else {
				p.sendMessage("§eInvalid number of arguments.");	
			}
		} else {
			Bukkit.getLogger().info("This command can only be executed by a player.");
		}
	}
}
