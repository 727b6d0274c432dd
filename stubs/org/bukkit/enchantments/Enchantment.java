// Stand-in for the Bukkit API, which no registry here serves: a few enchantments, found by name.
package org.bukkit.enchantments;

public enum Enchantment {
	SHARPNESS, UNBREAKING, KNOCKBACK;

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name))
				return enchantment;
		}
		return null;
	}
}
