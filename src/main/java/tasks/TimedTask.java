package tasks;

import input.ChestConfigManager;

import miscellaneous.ChestFiller;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One refill timer for a location and config. It plans its successor after each run unless the
 * chest is refilled on loot instead.
 */
public class TimedTask extends BukkitRunnable implements Task{
	private Location location;	
	private String config;
	
	/**
	 * Creates an instance of TimedTask
	 * @param loc the location of the inventoryHolder, can be a single chest, doublechest, furnace, etc.
	 * @param chestConfig the chest configuration that will handle the loading of items
	 */
	public TimedTask(Location loc, String chestConfig){
		location = loc;
		this.config = chestConfig;
	}
	
	@Override
	public void run(){
		try{
			// If the block has no inventory, the cast fails. The task then logs, leaves the pending
			// list and plans no new timer, so the chain ends.
			InventoryHolder holder = (InventoryHolder) location.getWorld().getBlockAt(location).getState();
			Inventory inv = holder.getInventory();
			
			//Only fill when enough players are online
			if(Bukkit.getOnlinePlayers().size() >= ChestConfigManager.getInstance().getChestConfig(config).getPlayersRequired()){
				new FillTask(inv, config).run();
				// An empty broadcast message means nothing is broadcast.
				if(!ChestConfigManager.getInstance().getChestConfig(config).getBroadcastMessage().equals(""))
					Bukkit.broadcastMessage(ChestConfigManager.getInstance().getChestConfig(config).getBroadcastMessage());
			}
		
			//Chests that are refilled when looted get no new timer
			if(!ChestConfigManager.getInstance().getChestConfig(config).isTriggerOnLooted())			
				schedule(new TimedTask(location, config));//Plan new one
			
			((ChestFiller) Bukkit.getPluginManager().getPlugin("ChestFiller")).removePendingTask(this);	
		}
		catch(ClassCastException e){
			Bukkit.getLogger().info("[ChestFiller] No block with inventory present at " + location.toString() + ".");
			((ChestFiller) Bukkit.getPluginManager().getPlugin("ChestFiller")).removePendingTask(this);
			
		}
	}
	
	/**
	 * Two timers are equal when they share the config name and the location. A non-TimedTask gives
	 * false.
	 */
	@Override
	public boolean equals(Object obj){
		try{
			TimedTask other = (TimedTask) obj;
			return other.getConfig().equals(this.getConfig()) && other.getLocation().equals(this.getLocation());
		}
		catch(ClassCastException e){
			return false;
		}
	}
	
	public static void schedule(TimedTask task){
		int sign;
		if(Math.random() > 0.5)
			sign = 1;
		else
			sign = -1;
		
		// Delay in seconds. For example, time 300 with randomness 60 gives 240 to 360 seconds.
		int time = (int) Math.round(ChestConfigManager.getInstance().getChestConfig(task.getConfig()).getTime() + 
				 Math.random() * ChestConfigManager.getInstance().getChestConfig(task.getConfig()).getRandomness() * sign); 		
		// Bukkit schedules in ticks, 20 per second. Every scheduled task is also recorded as
		// pending on the plugin.
		task.runTaskLater(Bukkit.getPluginManager().getPlugin("ChestFiller"), time * 20);
		((ChestFiller) Bukkit.getPluginManager().getPlugin("ChestFiller")).addPendingTask(task);
	}
	
	
	
	public String getConfig(){
		return config;
	}
	
	public Location getLocation(){
		return location;
	}
}
