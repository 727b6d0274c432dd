// Stand-in for a Bukkit server, which no registry here serves: one world, its online players, the
// console, the plugin manager and the scheduler, and the host's part of each player action or
// world event: the event is delivered to the plug-in, then what it did not cancel happens.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final List<Player> onlinePlayers = new ArrayList<Player>();

	/** Starts a server in the given folder; plug-ins keep their data under its plugins folder. */
	public Server(File folder) {
		this.folder = folder;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public File getPluginsFolder() {
		return new File(folder, "plugins");
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(onlinePlayers);
	}

	public Player addPlayer(String name) {
		Player player = new Player(name);
		onlinePlayers.add(player);
		return player;
	}

	public int broadcastMessage(String message) {
		logger.info("[Broadcast] " + message);
		for (Player player : onlinePlayers)
			player.sendMessage(message);
		return onlinePlayers.size();
	}

	/** Runs a typed command line, without its slash, as the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		return pluginManager.dispatchCommand(sender, words[0], args);
	}

	/** The player clicks a raw slot of the inventory of the block looked at; uncancelled, the pickup happens. */
	public InventoryClickEvent click(Player player, int rawSlot, InventoryAction action) {
		InventoryView view = openTarget(player);
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, action);
		pluginManager.callEvent(event);
		ItemStack current = event.getCurrentItem();
		if (event.isCancelled() || current == null)
			return event;
		int taken = action == InventoryAction.PICKUP_HALF ? (current.getAmount() + 1) / 2
				: action == InventoryAction.PICKUP_ONE ? 1
				: action == InventoryAction.PICKUP_ALL || action == InventoryAction.MOVE_TO_OTHER_INVENTORY ? current.getAmount() : 0;
		if (taken == 0)
			return event;
		ItemStack moved = new ItemStack(current);
		moved.setAmount(taken);
		current.setAmount(current.getAmount() - taken);
		view.setItem(rawSlot, current.getAmount() == 0 ? null : current);
		if (action != InventoryAction.MOVE_TO_OTHER_INVENTORY)
			view.setCursor(moved);
		else if (rawSlot < view.getTopInventory().getSize())
			view.getBottomInventory().addItem(moved);
		else
			view.getTopInventory().addItem(moved);
		return event;
	}

	/** The player drags the cursor over raw slots of the inventory of the block looked at. */
	public InventoryDragEvent drag(Player player, Set<Integer> rawSlots) {
		InventoryDragEvent event = new InventoryDragEvent(openTarget(player), rawSlots);
		pluginManager.callEvent(event);
		return event;
	}

	private InventoryView openTarget(Player player) {
		Inventory top = ((InventoryHolder) player.getTargetBlock(null, 50).getState()).getInventory();
		return new InventoryView(top, player.getInventory());
	}

	/** A dispenser shoots one item of its first stack, unless the event is cancelled. */
	public BlockDispenseEvent dispense(Block dispenser) {
		Inventory inv = ((InventoryHolder) dispenser.getState()).getInventory();
		for (int slot = 0; slot < inv.getSize(); slot++) {
			ItemStack stack = inv.getItem(slot);
			if (stack == null)
				continue;
			ItemStack shot = new ItemStack(stack);
			shot.setAmount(1);
			stack.setAmount(stack.getAmount() - 1);
			inv.setItem(slot, stack.getAmount() == 0 ? null : stack);
			BlockDispenseEvent event = new BlockDispenseEvent(dispenser, shot);
			pluginManager.callEvent(event);
			if (event.isCancelled())
				inv.addItem(shot);
			return event;
		}
		return null;
	}

	/**
	 * Delivers an event that destroys a block (a break, fire, a mob), or the blocks of an
	 * explosion's list; what the plug-in did not cancel or take off the list turns to air.
	 */
	public void destroy(Event event, Block block) {
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		List<Block> destroyed = event instanceof EntityExplodeEvent ? ((EntityExplodeEvent) event).blockList()
				: Collections.singletonList(block);
		for (Block b : destroyed)
			b.setType(Material.AIR);
	}
}
