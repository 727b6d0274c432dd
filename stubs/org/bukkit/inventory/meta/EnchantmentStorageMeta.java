// Stand-in for the Bukkit API, which no registry here serves: the meta of an enchanted book, which
// stores enchantments rather than bearing them.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
	private Map<Enchantment, Integer> stored = new HashMap<Enchantment, Integer>();

	public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return !Integer.valueOf(level).equals(stored.put(enchantment, level));
	}

	public Map<Enchantment, Integer> getStoredEnchants() {
		return stored;
	}

	@Override
	public EnchantmentStorageMeta clone() {
		EnchantmentStorageMeta copy = (EnchantmentStorageMeta) super.clone();
		copy.stored = new HashMap<Enchantment, Integer>(stored);
		return copy;
	}

	@Override
	public String toString() {
		return super.toString() + ", stored enchantments " + stored;
	}
}
