package input;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * One item entry of a config: what to generate, how many and how likely.
 */
public class ItemData {
	private String name;
	private String ingameName;
	private List<String> lore;
	private Material material;
	private int amount;
	private short dmgValue;
	private short dmgRandomness;
	private float chance;
	private boolean chancePerItem;
	private Map<Enchantment, Integer> enchantments;

	/**
	 * @param name the key of the item in its config, which error messages name
	 * @param ingameName the display name of the generated item
	 */
	public ItemData(String name, String ingameName, List<String> lore, Material material, int amount, short dmgValue,
			short dmgRandomness, float chance, boolean chancePerItem, Map<Enchantment, Integer> enchantments) {
		this.name = name;
		this.ingameName = ingameName;
		this.lore = lore;
		this.material = material;
		this.amount = amount;
		this.dmgValue = dmgValue;
		this.dmgRandomness = dmgRandomness;
		this.chance = chance;
		this.chancePerItem = chancePerItem;
		this.enchantments = enchantments;
	}

	public String getName() {
		return name;
	}

	public String getIngameName() {
		return ingameName;
	}

	public List<String> getLore() {
		return lore;
	}

	public Material getMaterial() {
		return material;
	}

	public int getAmount() {
		return amount;
	}

	public short getDmgValue() {
		return dmgValue;
	}

	public short getDmgRandomness() {
		return dmgRandomness;
	}

	public float getChance() {
		return chance;
	}

	public boolean isChancePerItem() {
		return chancePerItem;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}
}
