/*
 * Loads each YAML file in the plugin's ItemSets folder as an ItemSetConfig, keyed by the file name
 * before its first dot, in a lazily created single instance that ChestConfig uses to resolve item
 * set names.
 */
package input;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import miscellaneous.Util;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ItemSetConfigManager {
	
	private volatile HashMap<String, ItemSetConfig> itemSetConfigs;
	
	private static ItemSetConfigManager instance;
	
	private ItemSetConfigManager() {
		reLoadItemSetConfigs();
	}

	public void reLoadItemSetConfigs() {
		HashMap<String, ItemSetConfig> newItemSetConfigs = new HashMap<String, ItemSetConfig>();
		
		Plugin plugin = Bukkit.getPluginManager().getPlugin("ChestFiller");
		
		File itemSetsFolder = Util.findSubFile(plugin.getDataFolder(), "ItemSets");
		
		if (itemSetsFolder != null) {

			ArrayList<File> subFiles = Util.loadYmlFiles(itemSetsFolder);
			
			for (File f : subFiles) {		
				// "gems.old.yml" and "gems.yml" both map to "gems", and whichever comes later in
				// the list replaces the other.
				newItemSetConfigs.put(f.getName().split("\\.")[0], new ItemSetConfig(f));
			}
		}
		// The finished map replaces the old one in one volatile write; with no ItemSets folder it
		// is empty.
		itemSetConfigs = newItemSetConfigs;
	}
	
	public Map<String, ItemSetConfig> getItemSetConfigs() {
		return itemSetConfigs;
	}
	
	public static ItemSetConfigManager getInstance() {
		if (instance != null)
			return instance;
		
		instance = new ItemSetConfigManager();
		return instance;
	}
	
	public ItemSetConfig getItemSetConfig(String itemSetName) {
		return itemSetConfigs.get(itemSetName);
	}
}
