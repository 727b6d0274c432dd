/*
 * Rolls each item entry of a chest config, builds the item stacks that pass, and passes them to
 * AddItemsToInventoryTask. ConfigTask.addItems starts this off the main thread. The inventory is
 * only changed later, through runTask on the main thread.
 */
package tasks;

import input.ChestConfigManager;
import input.ItemData;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class GenerateAndAddItemsTask extends BukkitRunnable{
	private String config;
	private final Inventory inv;
	
	public GenerateAndAddItemsTask(String config, Inventory inv){
		this.config = config;	
		this.inv = inv;
	}

		
	@Override
	public void run(){				
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();
		for(ItemData itemData: ChestConfigManager.getInstance().getChestConfig(config).getItems()){
			//We have to check for ChancePerItem because it can change the amount of an item that is dropped
			if(itemData.isChancePerItem()){
				// With chance per item, each unit is rolled on its own. For example, amount 4 at
				// chance 0.5 gives 0 to 4 items, and the entry is skipped if the result is 0.
				int randomAmount = getRandomAmount(itemData);
				if(randomAmount > 0)
					items.add(createItemStack(itemData, randomAmount));
			}
			else if(Math.random() <= itemData.getChance())
				items.add(createItemStack(itemData, itemData.getAmount()));
		}
		
		Bukkit.getScheduler().runTask(Bukkit.getPluginManager().getPlugin("ChestFiller"), new AddItemsToInventoryTask(inv, items));
	}
	
	private int getRandomAmount(ItemData itemData){
		int amount = 0;
		for(int i = 0; i < itemData.getAmount(); i++){
			// Each unit has its own roll, so amount 0 always yields 0.
			if(Math.random() <= itemData.getChance()){
				amount++;
			}
		}
		return amount;
	}
	
	private ItemStack createItemStack(ItemData itemData, int amount){
		ItemStack item = new ItemStack(itemData.getMaterial(),amount);
							
		//Enchanted books store their enchantments in the meta
		if(itemData.getMaterial() == Material.ENCHANTED_BOOK){
			// An enchanted book keeps its enchantments as stored enchants in its meta. Other items
			// get unsafe enchantments, which skip the level and item checks.
			EnchantmentStorageMeta bookmeta = (EnchantmentStorageMeta) item.getItemMeta();
			for(Map.Entry<Enchantment, Integer> ench : itemData.getEnchantments().entrySet())
				bookmeta.addStoredEnchant(ench.getKey(), ench.getValue(), true);
			item.setItemMeta(bookmeta);
		}
		else
			item.addUnsafeEnchantments(itemData.getEnchantments());
		
		int sign;
		if(Math.random() > 0.5)
			sign = 1;
		else
			sign = -1;
		
		// Durability varies around the base by up to the randomness in either direction. For
		// example, base 10 with randomness 4 gives 6 to 14 after rounding.
		short dmg = (short) Math.round(itemData.getDmgValue() + Math.random() * itemData.getDmgRandomness() * sign);
		item.setDurability(dmg);
					
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(itemData.getIngameName());
		meta.setLore(itemData.getLore());
		item.setItemMeta(meta);	
		return item;
	}
}
