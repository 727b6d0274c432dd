package listeners;

import database.DatabaseManager;
import database.DatabaseManagerFactory;

import input.ChestConfig;
import input.ChestConfigManager;

import java.util.Iterator;

import miscellaneous.ChestFiller;
import miscellaneous.Util;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.DoubleChest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import tasks.TimedTask;

/**
 * The Listener class listening to the various events.
 */
public class EventListener implements Listener {

    /**
     * Listens to BlockBurnEvents. If the block is an InventoryHolder, and is being used by Chest Filler,
     * the BlockBurnEvent is cancelled.
     * @param event The BlockBurnEvent.
     */
    @EventHandler
    public void onBlockBurn(BlockBurnEvent event) {
        Block block = event.getBlock();
        DatabaseManager manager = DatabaseManagerFactory.getManager();

        // Only inventory blocks can be linked or auto refilled, so other blocks burn normally.
        if (!(block.getState() instanceof InventoryHolder)) {
            return;
        }

        // A block is protected if it has a linked config or is an auto refill; either one is
        // enough.
        if (manager.getLinkedConfig(Util.getInvBlock(block.getState())) != null
                || manager.containsAutoRefill(Util.getInvBlock(block.getState()))) {
            event.setCancelled(true);
        }
    }

    /**
     * Listens to EntityChangeBlockEvents. If the block is an InventoryHolder, and is being used by Chest Filler,
     * the EntityChangeBlockEvent is cancelled.
     * @param event The EntityChangeBlockEvent.
     */
    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        Block block = event.getBlock();
        DatabaseManager manager = DatabaseManagerFactory.getManager();

        if (!(block.getState() instanceof InventoryHolder)) {
            return;
        }

        if (manager.getLinkedConfig(Util.getInvBlock(block.getState())) != null
                || manager.containsAutoRefill(Util.getInvBlock(block.getState()))) {
            event.setCancelled(true);
        }
    }

    /**
     * Listens to EntityExplodeEvents.
     * If this explosion will destroy a block used by the Chest Filler plugin, the block will be removed
     * from the event.
     * @param event The EntityExplodeEvent.
     */
    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        DatabaseManager manager = DatabaseManagerFactory.getManager();

        // The iterator's remove is used so the list can shrink during the loop; a removed block
        // survives while the rest of the explosion goes ahead.
        Iterator<Block> it = event.blockList().iterator();
        while (it.hasNext()) {
            Block block = it.next();
            if ((block.getState() instanceof InventoryHolder) &&
                    (manager.getLinkedConfig(Util.getInvBlock(block.getState())) != null
                            || manager.containsAutoRefill(Util.getInvBlock(block.getState())))) {
                it.remove();
            }
        }
    }

    /**
     * Listens to BlockBreakEvents. If the block is an InventoryHolder, and is being used by Chest Filler,
     * the BlockBreakEvent is cancelled.
     * @param event The BlockBreakEvent.
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        DatabaseManager manager = DatabaseManagerFactory.getManager();

        if (!(block.getState() instanceof InventoryHolder)) {
            return;
        }

        if (manager.getLinkedConfig(Util.getInvBlock(block.getState())) != null
                || manager.containsAutoRefill(Util.getInvBlock(block.getState()))) {
            // Every player is told why the break failed; only those with chestfiller.remove also
            // get the hint on how to unlink.
            event.getPlayer().sendMessage("§4You are not allowed to destroy this block.");
            if (event.getPlayer().hasPermission("chestfiller.remove")) {
                event.getPlayer().sendMessage("§eRemove any links/autorefills using '/cf remove' " +
                        "before destroying this block.");
            }
            event.setCancelled(true);
        }
    }

    /**
     * Listens to BlockDispenseEvents. Adds the dispensed item to the AutoRefillInv if it is linked to the block.
     * @param e The BlockDispenseEvent.
     */
    @EventHandler
    public void onBlockDispense(BlockDispenseEvent e) {
        // The dispensed item is added back to the auto refill inventory, so dispensing never
        // drains it.
        if (e.getBlock().getState() instanceof InventoryHolder &&
                DatabaseManagerFactory.getManager().containsAutoRefill(Util.getInvBlock(e.getBlock().getState()))) {
            ((InventoryHolder) e.getBlock().getState()).getInventory().addItem(e.getItem());
        }
    }

    /**
     * Listens to InventoryClickEvents. Checks if the InventoryHolder is a double chest. If so, retrieves
     * both InventoryHolders (left and right side) and calls handleInventoryClickOnBlock for both blocks.
     * If the InventoryHolder is not a double chest, it calls it directly.
     * @param e The InventoryClickEvent.
     */
    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent e) {
        // Each half of a double chest is its own block with its own links, so both are checked; if
        // either half is an auto refill, clicks anywhere in the double chest are handled as such.
        if (e.getInventory().getHolder() instanceof DoubleChest) {
            Inventory leftInv = ((DoubleChestInventory) e.getInventory()).getLeftSide();
            Inventory rightInv = ((DoubleChestInventory) e.getInventory()).getRightSide();
            handleInventoryClickOnBlock(e, ((BlockState) leftInv.getHolder()).getBlock());
            handleInventoryClickOnBlock(e, ((BlockState) rightInv.getHolder()).getBlock());
        } else if (e.getInventory().getHolder() instanceof BlockState) {
            handleInventoryClickOnBlock(e, ((BlockState) e.getInventory().getHolder()).getBlock());
        }
    }

    /**
     * Listens to InventoryDragEvents. Checks if the InventoryHolder is a double chest. If so, retrieves
     * both InventoryHolders (left and right side) and calls handleInventoryDragOnBlock for both blocks.
     * If the InventoryHolder is not a double chest, it calls it directly.
     * @param e The InventoryDragEvent.
     */
    @EventHandler
    public void onInventoryDragEvent(InventoryDragEvent e) {
        if (e.getInventory().getHolder() instanceof DoubleChest) {
            Inventory leftInv = ((DoubleChestInventory) e.getInventory()).getLeftSide();
            Inventory rightInv = ((DoubleChestInventory) e.getInventory()).getRightSide();
            handleInventoryDragOnBlock(e, ((BlockState) leftInv.getHolder()).getBlock());
            handleInventoryDragOnBlock(e, ((BlockState) rightInv.getHolder()).getBlock());
        } else if (e.getInventory().getHolder() instanceof BlockState) {
            handleInventoryDragOnBlock(e, ((BlockState) e.getInventory().getHolder()).getBlock());
        }
    }

    /**
     * Handles the InventoryClickEvent if the AutoRefillInventory is held by the given block.
     */
    private void handleInventoryClickOnBlock(InventoryClickEvent e, Block block) {
        // Raw slots at or above the top inventory size belong to the player's own inventory; those
        // clicks are ignored unless they are shift-clicks, which move items across into the chest.
        if (e.getRawSlot() >= e.getInventory().getSize()
                && e.getAction() != InventoryAction.MOVE_TO_OTHER_INVENTORY) {
            return;
        }
        if (block.getState() instanceof InventoryHolder) {
            String invConfigName = DatabaseManagerFactory.getManager().getLinkedConfig(Util.getInvBlock(block.getState()));
            if (invConfigName != null) {
                TimedTask newTask = new TimedTask(block.getLocation(), invConfigName);
                ChestConfig invConfig = ChestConfigManager.getInstance().getChestConfig(invConfigName);
                // The task is scheduled only when the config asks for it and the plugin does not
                // already report it as planned, so repeated clicks do not stack tasks.
                if (invConfig.isTriggerOnLooted() && !((ChestFiller) Bukkit.getPluginManager().getPlugin("ChestFiller")).hasPlannedTask(newTask)) {
                    TimedTask.schedule(newTask);
                }
            }

            if (DatabaseManagerFactory.getManager().containsAutoRefill(Util.getInvBlock(block.getState())) &&
                    e.getCurrentItem() != null) {
                // The player receives a copy while the event is cancelled, so the slot keeps its
                // item and the auto refill never empties.
                ItemStack itemStack = new ItemStack(e.getCurrentItem());
                switch (e.getAction()) {
                    case PICKUP_ALL:
                        e.setCursor(itemStack);
                        break;
                    case PICKUP_HALF:
                        // Integer division: a stack of 7 gives 3.
                        itemStack.setAmount(itemStack.getAmount() / 2);
                        e.setCursor(itemStack);
                        break;
                    case PICKUP_ONE:
                        itemStack.setAmount(1);
                        e.setCursor(itemStack);
                        break;
                    case MOVE_TO_OTHER_INVENTORY:
                        // A shift-click from the chest puts the copy into the player's inventory,
                        // once even when both halves of a double chest are auto refills (the first
                        // has cancelled the event); one from the player's side adds nothing and is
                        // then cancelled, so items cannot be moved into the auto refill.
                        if (e.getRawSlot() < e.getInventory().getSize() && !e.isCancelled()) {
                            e.getView().getBottomInventory().addItem(itemStack);
                        }
                        break;
                }
                // Any other action on an auto refill is cancelled with no copy given.
                e.setCancelled(true);
            }
        }
    }

    /**
     * Handles the InventoryDragEvent if the AutoRefillInventory is held by the given block.
     */
    private void handleInventoryDragOnBlock(InventoryDragEvent e, Block block) {

        // A drag touching even one slot of the top inventory is cancelled as a whole; drags inside
        // the player's inventory alone are allowed.
        if (DatabaseManagerFactory.getManager().containsAutoRefill(Util.getInvBlock(block.getState()))) {
            for (int slot : e.getRawSlots()) {
                if (slot < e.getInventory().getSize()) {
                    e.setCancelled(true);
                    return;
                }
            }
        }
    }
}
