package tasks;

import input.ChestConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.DoubleChest;
import org.bukkit.inventory.Inventory;

public abstract class ConfigTask implements Task{
	protected Inventory inv;
	protected String config;
	
	public ConfigTask(Inventory inv, String chestConfig){
		this.inv = inv;
		this.config = chestConfig;
	}
	
	public Inventory getInv(){
		return inv;
	}
	
	public String getConfig(){
		return config;
	}
	
	/**
	 * Two tasks are equal when they share the config name and the holder location. A double chest
	 * is compared by its own location. A non-ConfigTask, or a holder that is neither a double
	 * chest nor a block state, gives false.
	 */
	@Override
	public boolean equals(Object obj){
		//First check if the class is correct
		try{
			ConfigTask other = (ConfigTask) obj;
			
			Location loc1 = null;				
			Location loc2 = null;			
			boolean isEqual = true;
			
			if(!other.getConfig().equals(this.getConfig()))
				isEqual = false;
			
			//A double chest has its own location, any other holder is a block
			if(this.getInv().getHolder() instanceof DoubleChest)
				loc1 = ((DoubleChest) this.getInv().getHolder()).getLocation();
			else
				loc1 = ((BlockState) this.getInv().getHolder()).getBlock().getLocation();
			
			if(other.getInv().getHolder() instanceof DoubleChest){
				loc2 = ((DoubleChest) other.getInv().getHolder()).getLocation();
			}
			else
				loc2 = ((BlockState) other.getInv().getHolder()).getBlock().getLocation();
			
			if(!loc1.equals(loc2))
				isEqual = false;
			
			return isEqual;
			
		}
		catch(ClassCastException e){
			return false;
		}
	}
	
	/**
	 * Adds items to the inventory according to the chest configuration
	 */
	protected void addItems(){
		//Check if cleanup is needed
		if(ChestConfigManager.getInstance().getChestConfig(config).isEmptyOnTrigger())
			inv.clear();			
		// The inventory is cleared on the caller's thread before generation starts, so the
		// generated items fill the emptied inventory.
		Bukkit.getScheduler().runTaskAsynchronously(Bukkit.getPluginManager().getPlugin("ChestFiller"), new GenerateAndAddItemsTask(config, inv));
	}
}
