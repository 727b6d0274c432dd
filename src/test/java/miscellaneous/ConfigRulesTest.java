/*
 * Checks how chest configs are validated and applied. The server starts with eleven broken
 * configs, and four valid ones are written afterwards and read in by a console reload. The first
 * test checks that each broken config logged its error and that a broken config puts nothing in a
 * chest. The other tests use chests at separate x positions so their blocks do not overlap. They
 * drive the scheduler to check item properties, the players_required threshold and refills
 * triggered by looting.
 */
package miscellaneous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of chest configs and item entries, and the keys that shape the items and the refills.
 */
public class ConfigRulesTest extends PluginTest {

	/**
	 * Each row holds the config name, its YAML and a fragment that the logged error line must
	 * contain. Example: amount lists a valid apple before the bad bread, so the error has to name
	 * bread.
	 */
	private static final String[][] BROKEN = {
			{"time", "time: 0", "time should be larger than 0."},
			{"randomness", "time: 10\nrandomness: 10", "Invalid randomness: randomness-time should be larger than 0."},
			{"players", "players_required: -1", "Players_required should be larger than 0."},
			{"chance", "items:\n  bread: {id: 297, chance: 0}", "The item bread Should have a chance between 0 and 1."},
			{"amount", "items:\n  apple: {id: 260}\n  bread: {id: 297, amount: 0}", "The item bread Should have an amount larger than 0."},
			{"id", "items:\n  thing: {id: 9999}", "The item thing Should have a valid item id."},
			{"dmg", "items:\n  sword: {id: 267, dmg: 251}", "should have a dmg value 251 between 0 and the maximum durability 250."},
			{"dmgrandom", "items:\n  sword: {id: 267, dmg: 245, dmg_randomness: 6}", "The item sword should have a dmg_randomness value smaller than 5."},
			{"enchant", "items:\n  sword: {id: 267, enchantments: {sharpness: 101}}", "The item swordShould have valid enchanting levels (Must be between 1 and 100)."},
			{"itemset", "itemsets: [nosuch]", "Invalid itemset nosuch."},
			{"plain", "items:\n  apple: 3", "The item apple should be a section of keys, not a plain value."}};

	@BeforeClass
	public static void startServer() throws Exception {
		// Flattens BROKEN into name and YAML pairs, the form start expects; eleven rows give 22
		// entries.
		String[] configs = new String[2 * BROKEN.length];
		for (int i = 0; i < BROKEN.length; i++) {
			configs[2 * i] = BROKEN[i][0];
			configs[2 * i + 1] = BROKEN[i][1];
		}
		start(configs);
		// These are written after start, so they load only through the cf reload below. edges sits
		// exactly on each limit and must log no error: dmg 250 for the iron sword, sharpness 100,
		// randomness 1 under time 2, and players_required 0.
		writeConfig("edges", "time: 2\nrandomness: 1\nplayers_required: 0\nitemsets: [default]\nitems:\n"
				+ "  sword: {id: 267, dmg: 250, chance: 1, enchantments: {sharpness: 100, unbreaking: 1}}");
		writeConfig("rich", "items:\n  sword: {id: 267, dmg: 100, name: Old Sword, lore: [Rusty], enchantments: {sharpness: 3}}\n"
				+ "  book: {id: 403, enchantments: {knockback: 2}}\n  bread: {id: 297, amount: 64, chance: 0.5, chance_per_item: true}");
		writeConfig("crowd", "time: 1\nplayers_required: 2\nitems:\n  bread: {id: 297}");
		writeConfig("loot", "time: 1\ntrigger_on_looted: true\nmessage: '&aLoot is back'\nitems:\n  bread: {id: 297}");
		console("cf reload");
	}

	@Test
	public void aConfigWithAnErrorIsLoggedAndFallsBackToTheDefaults() {
		for (String[] broken : BROKEN) {
			String logged = "[ChestFiller] Errors were found in config " + broken[0] + ".yml (using default values!): ";
			assertTrue(broken[0] + " in " + log, log.stream().anyMatch(line -> line.startsWith(logged) && line.contains(broken[2])));
		}
		assertFalse(log.toString(), log.toString().contains("config edges.yml"));
		Block chest = lookAt(0, Material.CHEST);
		// amount is broken, so its fallback values apply, and filling with it leaves the chest
		// empty.
		command("cf fill amount");
		assertEquals("{}", contents(chest));
	}

	@Test
	public void itemsGetTheirNameLoreDamageEnchantmentsAndAmountPerItem() {
		Block chest = lookAt(3, Material.CHEST);
		command("cf fill rich");
		ItemStack sword = null, book = null, bread = null;
		// 27 is the size of a single chest inventory.
		for (int slot = 0; slot < 27; slot++) {
			ItemStack item = inventory(chest).getItem(slot);
			if (item != null && item.getType() == Material.IRON_SWORD)
				sword = item;
			else if (item != null && item.getType() == Material.ENCHANTED_BOOK)
				book = item;
			else if (item != null)
				bread = item;
		}
		assertEquals("Old Sword", sword.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("Rusty"), sword.getItemMeta().getLore());
		// getDurability holds the damage value, here the configured dmg of 100.
		assertEquals(100, sword.getDurability());
		assertEquals(Collections.singletonMap(Enchantment.SHARPNESS, 3), sword.getEnchantments());
		// An enchanted book keeps its enchantment as a stored enchantment, not an applied one,
		// which is why getEnchantments is empty below.
		assertEquals(Collections.singletonMap(Enchantment.KNOCKBACK, 2), ((EnchantmentStorageMeta) book.getItemMeta()).getStoredEnchants());
		assertTrue(book.getEnchantments().isEmpty());
		assertNotNull(bread);
		// With chance_per_item, each of the 64 breads rolls its 0.5 chance on its own. The test
		// relies on the total landing between 2 and 63.
		assertTrue(String.valueOf(bread.getAmount()), bread.getAmount() > 1 && bread.getAmount() < 64);
	}

	@Test
	public void noTimedFillWhileTooFewPlayersAreOnline() {
		Block chest = lookAt(6, Material.CHEST);
		command("cf link crowd");
		// Only Steve is online, one fewer than players_required 2, so the one-second timer passes
		// without a fill. Adding Alex makes two players.
		server.getScheduler().passSeconds(3);
		assertEquals("{}", contents(chest));
		server.addPlayer("Alex");
		server.getScheduler().passSeconds(3);
		assertEquals("{BREAD=1}", contents(chest));
	}

	@Test
	public void lootingPlansOneRefillHoweverManyClicks() {
		lookAt(9, Material.CHEST);
		command("cf link loot");
		// Three clicks before the refill must still give only one message. After that refill, two
		// more clicks plan a second one, so the message count reaches two.
		for (int i = 0; i < 3; i++)
			server.click(player, 0, InventoryAction.PICKUP_ALL);
		server.getScheduler().passSeconds(3);
		assertEquals(1, Collections.frequency(player.getMessages(), "§aLoot is back"));
		server.click(player, 0, InventoryAction.PICKUP_ALL);
		server.click(player, 1, InventoryAction.PICKUP_ALL);
		server.getScheduler().passSeconds(3);
		assertEquals(2, Collections.frequency(player.getMessages(), "§aLoot is back"));
	}
}
