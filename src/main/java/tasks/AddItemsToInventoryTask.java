/*
 * Puts generated items into random empty slots of an inventory, one item per slot. It runs on the
 * main thread, where GenerateAndAddItemsTask hands it the list. Items left over when the free
 * slots run out are dropped.
 */
package tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AddItemsToInventoryTask implements Runnable{
	private Inventory inv;
	private Collection<ItemStack> items;
	
	public AddItemsToInventoryTask(Inventory inv, Collection<ItemStack> items){
		this.inv = inv;
		this.items = items;
	}
	
	@Override
	public void run() {		
		List<Integer> originalFreePositions = getFreePositions(inv);
		// Shuffling and then taking from the front gives each item a distinct random slot.
		Collections.shuffle(originalFreePositions);
		
		//Set the items
		for(ItemStack item : items){
			if(!originalFreePositions.isEmpty()){
				inv.setItem(originalFreePositions.get(0), item);
				originalFreePositions.remove(0);
			}
			else
				break;
		}
	}	

	private List<Integer> getFreePositions(Inventory inv){
		List<Integer> list = new ArrayList<Integer>();
		
		for(int i = 0; i < inv.getSize(); i++){
			// Only slots that return null count as free, so partly filled stacks are never topped
			// up.
			if(inv.getItem(i) == null)
				list.add(i);
		}
		return list;
	}
}
