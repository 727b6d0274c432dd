/*
 * Plugin entry point: on enable it checks for updates, registers the event listener, writes the
 * default config files, starts a refill timer for every inventory block of every chest config and
 * starts metrics. The pendingTasks list holds the live timers; TimedTask.schedule adds to it, each
 * timer removes itself after it runs, and removePendingTasks and onDisable cancel entries.
 * onCommand sends /chestfiller subcommands to CommandFactory.
 */
package miscellaneous;

import addons.LiteDater;
import addons.MetricsLite;

import commands.CommandFactory;
import commands.ICommand;

import database.DatabaseManagerFactory;

import input.ChestConfigManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import listeners.EventListener;

import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import tasks.TimedTask;

public class ChestFiller extends JavaPlugin{	
	/**
	 * Timers that are scheduled but have not yet run or been cancelled; entries match on config
	 * name plus location, as TimedTask.equals defines.
	 */
	private Collection<TimedTask> pendingTasks = new ArrayList<TimedTask>();
	@Override
	public void onEnable(){		
	 	//Updater
	 	new LiteDater(this, true).performUpdateCheck();
	
		//Register event handlers
		getServer().getPluginManager().registerEvents(new EventListener(),  this);	
		
		//Saving the default configs		
		//Create new directory if it is needed
		if(!getDataFolder().exists())
			getDataFolder().mkdirs();
		saveDefaultConfig();
			
		File chestConfigsFolder = Util.findSubFile(getDataFolder(), "ChestConfigs");
		File itemSetsFolder = Util.findSubFile(getDataFolder(), "ItemSets");
		// A default file is copied only when its subfolder is not found, so an existing folder
		// with edited configs is left alone.
		if(chestConfigsFolder == null)
			saveResource("ChestConfigs/default.yml", false);
		if(itemSetsFolder == null)
			saveResource("ItemSets/default.yml", false);
			
		
		getLogger().info("ChestFiller enabled!");
		
		//Starts the timers for all known chests
		scheduleTasks();
		
		try {
			MetricsLite metrics = new MetricsLite(this);
			metrics.start();
		} catch (IOException e) {
			//Failed to submit the stats
		}
	}
	
	/**
	 * Chest configs must already be loaded when this runs, and each new timer adds itself to
	 * pendingTasks through TimedTask.schedule.
	 */
	private void scheduleTasks(){
		for(String configName : ChestConfigManager.getInstance().getChestConfigs().keySet()){
			for(BlockState invBlock : DatabaseManagerFactory.getManager().getInventoryBlocksForConfig(configName))
				TimedTask.schedule(new TimedTask(invBlock.getLocation(), configName));
		}
	}
	
	
	@Override
	public void onDisable(){
		for(TimedTask t : pendingTasks){
			t.cancel();
		}
		getLogger().info("ChestFiller disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("chestfiller")) {
			if(args.length >= 1){
				try{
					// An IllegalArgumentException from the lookup or from execute is reported as
					// an invalid command.
					ICommand command = CommandFactory.getCommand(args[0]);
					// Drops the subcommand name, so args [add, foo, bar] give newArgs [foo, bar]
					// to the add command.
					String[] newArgs = new String[args.length -1];
					for(int i = 1; i < args.length; i++)
						newArgs[i-1] = args[i];
					command.execute(sender, newArgs);
					return true;
				}
				catch(IllegalArgumentException e){
					sender.sendMessage("Invalid command " + args[0] + ".");
				}
			}
			else{
				CommandFactory.getCommand("help").execute(sender, new String[0]);					
			}
		}
		else 
			sender.sendMessage("§eUnknown command: " + cmd + ".");
		// Always true, so Bukkit never shows its usage text.
		return true;
	}
	
	/**
	 * Cancels and removes every timer at this location, whatever its config; the iterator lets
	 * entries be removed during the loop.
	 */
	public void removePendingTasks(Location loc){
		Iterator<TimedTask> it = pendingTasks.iterator();
		while(it.hasNext()){
			TimedTask t = it.next();
			if(t.getLocation().equals(loc)){
				t.cancel();
				it.remove();
			}
		}
	}
	
	public void addPendingTask(TimedTask task){
		pendingTasks.add(task);
	}
	
	public void removePendingTask(TimedTask task){
		pendingTasks.remove(task);
	}
	
	public boolean hasPlannedTask(TimedTask task){
		for(TimedTask t : pendingTasks){
			if(t.equals(task))
				return true;
		}
		return false;		
	}
}
