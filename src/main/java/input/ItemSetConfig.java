/*
 * Loads one YAML file of items, validates it, and serves as the base that ChestConfig extends. The
 * constructor reads and validates at once. Validation gathers error lines in errorMessage and, if
 * there are any, swaps the loaded config for an empty one. getItemData turns each item section
 * into an ItemData, using defaults for missing keys.
 */
package input;

import input.constraints.Constraint;
import input.constraints.ItemsConstraint;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;

public class ItemSetConfig {

	public static final boolean DEFAULT_CHANCE_PER_ITEM = false;
	
	protected File file;
	
	protected FileConfiguration config;
	
	protected String errorMessage;
	
	protected ItemSetConfig(File file) {
		this.file = file;
		// errorMessage has to be set before loadConfig because validation appends to it inside the
		// constructor; a subclass's checkConstraints override also runs here, before that
		// subclass's constructor body.
		this.errorMessage = "";
		
		loadConfig();
	}
	
	public void loadConfig() {
		loadFile();
		validateConfiguration();
	}
	
	protected void validateConfiguration() {
		checkConstraints();
		
		if (!errorMessage.equals("")) {
			// The error text is kept after the reset, so getErrorMessage still tells why defaults
			// are in use.
			setDefaultConfig();
			Bukkit.getLogger().info("[ChestFiller] Errors were found in config " + file.getName() + " (using default values!): " + getErrorMessage());
		}
	}

	protected void checkConstraints() {

		ArrayList<Constraint> constraints = new ArrayList<Constraint>();
		
		for (ItemData item : getItems()) {
			constraints.add(new ItemsConstraint(item));
		}
		
		for (Constraint c : constraints) {
			if (!c.checkConstraint())
				errorMessage += (errorMessage.equals("") ? "" : "\n") + c.getErrorMessage();
		}
	}
	
	public Collection<ItemData> getItems() {
		ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();
		// The whole file is read as items, with each top-level key naming one item.
		itemDataList.addAll(getItemData(config));
		return itemDataList;
	}
	
	protected Collection<ItemData> getItemData(ConfigurationSection configSection) {
		ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();

		for (String item : configSection.getKeys(false)) {
			ConfigurationSection itemConfig = configSection.getConfigurationSection(item);
			// A key holding a plain value instead of a section is an error of the config.
			if (itemConfig == null) {
				errorMessage += (errorMessage.equals("") ? "" : "\n") + "The item " + item + " should be a section of keys, not a plain value.";
				continue;
			}
			// The cast keeps only the low 16 bits, so a dmg of 40000 is stored as -25536.
			short dmg = (short) itemConfig.getInt("dmg", 0);
			short dmgRandomness = (short) itemConfig.getInt("dmg_randomness", 0);
			// Missing keys fall back to id 6, chance 1.0, amount 1, no lore, an empty name and no
			// damage or damage randomness.
			int id = itemConfig.getInt("id", 6);
			float chance = (float) itemConfig.getDouble("chance", 1.0);
			List<String> lore = itemConfig.getStringList("lore");
			String name = itemConfig.getString("name", "");
			boolean chancePerItem = itemConfig.getBoolean("chance_per_item", DEFAULT_CHANCE_PER_ITEM);
			int amount = itemConfig.getInt("amount", 1);
			HashMap<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
			
			if (itemConfig.isConfigurationSection("enchantments")) {
				ConfigurationSection enchantsConfig = itemConfig.getConfigurationSection("enchantments");
				for (String enchName : enchantsConfig.getKeys(false)) {
					// Names are upper-cased before lookup, so their case in the file does not
					// matter; unknown names are skipped without an error, and a missing level
					// counts as 1.
					Enchantment ench = Enchantment.getByName(enchName.toUpperCase());
					if (ench != null) {
						enchants.put(ench, enchantsConfig.getInt(enchName, 1));
					}
				}
			}
			
			itemDataList.add(new ItemData(item, name, lore, Material.getMaterial(id), amount, dmg, dmgRandomness, chance, chancePerItem, enchants));
		}
		
		return itemDataList;
	}
	
	protected void setDefaultConfig() {
		// An empty YamlConfiguration has no keys, so every getter returns its default and getItems
		// returns an empty list.
		this.config = new YamlConfiguration();
	}
	
	protected void loadFile() {
		config = YamlConfiguration.loadConfiguration(file);
	}

	public String getErrorMessage() {
		return errorMessage;
	}	
}
