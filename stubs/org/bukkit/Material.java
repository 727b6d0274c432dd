// Stand-in for the Bukkit API, which no registry here serves: the materials that the plug-in, its
// default configs, the launcher's world and the tests use, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0, 0), STONE(1, 0), SAPLING(6, 0), WATER(8, 0), LAVA(10, 0), DISPENSER(23, 0), CHEST(54, 0),
	APPLE(260, 0), DIAMOND(264, 0), IRON_SWORD(267, 250), BREAD(297, 0), ENCHANTED_BOOK(403, 0);

	private final int id;
	private final short maxDurability;

	Material(int id, int maxDurability) {
		this.id = id;
		this.maxDurability = (short) maxDurability;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id)
				return material;
		}
		return null;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
