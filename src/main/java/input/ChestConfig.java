/*
 * Reads one chest config YAML file: refill time, randomness, players required, whether the
 * inventory is emptied on trigger, a broadcast message and whether looting triggers a refill. Each
 * setting has a default for when its key is absent. Items are the file's inline items section plus
 * the items of every listed item set, resolved at call time. Validation adds checks on these
 * settings to the item checks of ItemSetConfig.
 */
package input;

import input.constraints.Constraint;
import input.constraints.EmptyOnTriggerConstraint;
import input.constraints.ItemSetConstraint;
import input.constraints.PlayersRequiredConstraint;
import input.constraints.RandomnessConstraint;
import input.constraints.TimeConstraint;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.ChatColor;

public class ChestConfig extends ItemSetConfig {
	
	/*
	 * Default values, don't necessarily apply to every setting in every class.
	 */
	public static final int DEFAULT_TIME = 30;
	public static final int DEFAULT_PLAYERS_REQUIRED = 0;
	public static final int DEFAULT_RANDOMNESS = 0;
	public static final boolean DEFAULT_EMPTY_ON_TRIGGER = true;
	public static final String DEFAULT_MESSAGE = "";
	public static final boolean DEFAULT_TRIGGER_ON_LOOTED = false;
	
	protected ChestConfig(File file) {
		super(file);
	}
	
	public int getTime() {
		return config.getInt("time", DEFAULT_TIME);
	}

	public int getRandomness() {
		return config.getInt("randomness", DEFAULT_RANDOMNESS);
	}
	
	public boolean isEmptyOnTrigger() {
		return config.getBoolean("empty_on_trigger", DEFAULT_EMPTY_ON_TRIGGER);
	}
	
	public String getBroadcastMessage() {
		// '&' colour codes in the message are turned into section-sign codes, so "&e" in the file
		// becomes "§e".
		return ChatColor.translateAlternateColorCodes('&', config.getString("message", DEFAULT_MESSAGE));
	}
	
	public int getPlayersRequired() {
		return config.getInt("players_required", DEFAULT_PLAYERS_REQUIRED);
	}
	
	@Override
	public Collection<ItemData> getItems() {
		
		ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();

		if (config.getConfigurationSection("items") != null) {
			itemDataList.addAll(getItemData(config.getConfigurationSection("items")));
		}
		
		for (String itemSetName : getItemSets()) {
			// Item sets are looked up by name on every call, so a name with no loaded item set
			// adds nothing here instead of failing.
			ItemSetConfig itemSetConfig = ItemSetConfigManager.getInstance().getItemSetConfig(itemSetName);
			if (itemSetConfig != null)
				itemDataList.addAll(itemSetConfig.getItems());
		}
		
		return itemDataList;
	}
	
	public boolean isTriggerOnLooted() {
		return config.getBoolean("trigger_on_looted", DEFAULT_TRIGGER_ON_LOOTED);
	}
	
	public Collection<String> getItemSets() {
		return config.getStringList("itemsets");
	}

	@Override
	protected void checkConstraints() {

		ArrayList<Constraint> constraints = new ArrayList<Constraint>();
		
		constraints.add(new TimeConstraint(getTime()));
		constraints.add(new RandomnessConstraint(getTime(), getRandomness()));
		constraints.add(new EmptyOnTriggerConstraint(isEmptyOnTrigger()));
		constraints.add(new PlayersRequiredConstraint(getPlayersRequired()));
		
		for (String itemSetName : getItemSets()) {
			constraints.add(new ItemSetConstraint(itemSetName));
		}

		for (Constraint c : constraints) {
			if (!c.checkConstraint()) {
				// Errors build up in one string, one per line. A non-empty result makes
				// validateConfiguration drop the whole file back to defaults.
				errorMessage += (errorMessage.equals("") ? "" : "\n") + c.getErrorMessage();
			}
		}
		// The parent's item checks run last and, through the overridden getItems, also cover items
		// pulled in from item sets.
		super.checkConstraints();
	}
}
