/*
 * Loads each YAML file in the plugin's ChestConfigs folder as a ChestConfig, keyed by name, in a
 * lazily created single instance. Each reload keeps the database's list of config names matched to
 * the files.
 */
package input;

import database.DatabaseManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import miscellaneous.Util;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ChestConfigManager {
	
	/**
	 * Map of all the chestconfig files, the key being the name of the chestconfig.
	 */
	private volatile HashMap<String, ChestConfig> chestConfigs;
	
	private static ChestConfigManager instance;
	
	private ChestConfigManager() {
		reLoadChestConfigs();
	}

	public synchronized void reLoadChestConfigs() {
		HashMap<String, ChestConfig> newConfigs = new HashMap<String, ChestConfig>();
		
		Plugin plugin = Bukkit.getPluginManager().getPlugin("ChestFiller");
		
		File chestConfigsFolder = Util.findSubFile(plugin.getDataFolder(), "ChestConfigs");

		if (chestConfigsFolder != null) {
			
			ArrayList<File> subFiles = Util.loadYmlFiles(chestConfigsFolder);
			
			for (File f : subFiles) {
				
				// The name is the text before the first dot, so "loot.v2.yml" becomes "loot";
				// files sharing that prefix share a key and the later one wins.
				String configName = f.getName().split("\\.")[0];
				
				newConfigs.put(configName, new ChestConfig(f));
				
				DatabaseManagerFactory.getManager().addConfig(configName);
			}
		}
		
		// The map is filled completely before this single volatile write, so readers see either
		// the old map or the new one, never a half-built one.
		chestConfigs = newConfigs;
		
		// Stored names with no matching file are removed; with no ChestConfigs folder, every
		// stored name goes.
		for (String configName : DatabaseManagerFactory.getManager().getConfigNames()) {
			if (!chestConfigs.containsKey(configName)) {
				DatabaseManagerFactory.getManager().removeConfig(configName);
			}
		}	
	}
	
	public Map<String, ChestConfig> getChestConfigs() {
		return chestConfigs;
	}
	
	public static ChestConfigManager getInstance() {
		if (instance != null)
			return instance;
		
		instance = new ChestConfigManager();
		return instance;
	}
	
	public ChestConfig getChestConfig(String name) {
		return chestConfigs.get(name);
	}
}
