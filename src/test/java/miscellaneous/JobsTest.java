/*
 * Exercises each /cf sub-command and the protection of linked blocks. The server starts with no
 * configs written, so the plug-in writes its defaults on first start. All tests in the class share
 * one server, one player and one database. Each test therefore places its chest at its own x
 * position (0, 3, 6 and so on) to keep links and auto-refills from leaking into other tests. Timed
 * tests pass 71 seconds, which is enough for the default config's timer to fire, and compare the
 * chest against DEFAULT_ITEMS.
 */
package miscellaneous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each /cf command and the protection of linked blocks, with the default configs of a first start.
 */
public class JobsTest extends PluginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		start();
	}

	@Test
	public void firstStartWritesTheDefaultConfigs() {
		for (String name : new String[] {"config.yml", "ChestConfigs/default.yml", "ItemSets/default.yml"})
			assertTrue(name, new File(FOLDER.getRoot(), "plugins/ChestFiller/" + name).isFile());
		assertFalse(log.toString(), log.toString().contains("Errors were found"));
	}

	@Test
	public void linkRefillsOnTheConfigsTimer() {
		Block chest = lookAt(0, Material.CHEST);
		assertEquals("§eSuccessfully linked config default.", command("cf link default"));
		server.getScheduler().passSeconds(71);
		assertEquals(DEFAULT_ITEMS, contents(chest));
		assertTrue(player.getMessages().contains("§eThe chests have been refilled!"));
		// Clearing the chest and waiting again shows that the link keeps refilling, not just once.
		inventory(chest).clear();
		server.getScheduler().passSeconds(71);
		assertEquals(DEFAULT_ITEMS, contents(chest));
		// The link made above is still stored, so linking the same block again is refused.
		assertEquals("§eThis block is already linked to a config.", command("cf link default"));
	}

	@Test
	public void fillFillsOnce() {
		Block chest = lookAt(3, Material.CHEST);
		assertEquals("§eSuccessfully filled target block using config default.", command("cf fill default"));
		assertEquals(DEFAULT_ITEMS, contents(chest));
		inventory(chest).clear();
		// fill schedules nothing, so the cleared chest stays empty through a full timer period.
		server.getScheduler().passSeconds(71);
		assertEquals("{}", contents(chest));
		assertEquals("§eInvalid config: nosuch.", command("cf fill nosuch"));
	}

	@Test
	public void removeStopsTheRefills() {
		Block chest = lookAt(6, Material.CHEST);
		command("cf link default");
		assertEquals("§eChestConfig link and/or autorefill has been removed.", command("cf remove"));
		server.getScheduler().passSeconds(71);
		assertEquals("{}", contents(chest));
		assertEquals("§eTarget block doesn't have any links/autorefills.", command("cf remove"));
	}

	@Test
	public void autorefillNeverRunsOut() {
		Block chest = lookAt(9, Material.CHEST);
		inventory(chest).setItem(4, new ItemStack(Material.BREAD, 5));
		assertEquals("§eSuccessfully made target block automatically refill its inventory.", command("cf autorefill"));
		// Picking up the 5 bread puts all 5 on the cursor, yet the chest still counts 5, so the
		// taken stack is put back. Dragging onto the slot is cancelled instead.
		assertEquals(5, server.click(player, 4, InventoryAction.PICKUP_ALL).getView().getCursor().getAmount());
		assertEquals("{BREAD=5}", contents(chest));
		assertTrue(server.drag(player, Collections.singleton(4)).isCancelled());

		Block dispenser = lookAt(12, Material.DISPENSER);
		inventory(dispenser).setItem(0, new ItemStack(Material.BREAD, 5));
		command("cf autorefill");
		// A dispenser that shoots one bread still holds 5 afterwards.
		server.dispense(dispenser);
		assertEquals("{BREAD=5}", contents(dispenser));
	}

	@Test
	public void reloadReadsAddedConfigsAndDropsGoneOnes() throws Exception {
		lookAt(15, Material.CHEST);
		// extra becomes linkable only after the reload reads the new file.
		writeConfig("extra", "time: 5\n");
		assertEquals("§eSuccessfully reloaded the item sets and chest configs.", console("cf reload"));
		assertEquals("§eSuccessfully linked config extra.", command("cf link extra"));
		// Deleting the file and reloading drops extra and its link with it, so remove then finds
		// nothing on the block.
		Files.delete(configFile("extra").toPath());
		console("cf reload");
		assertEquals("§eTarget block doesn't have any links/autorefills.", command("cf remove"));
	}

	@Test
	public void helpListsEverySubCommand() {
		String help = command("cf help");
		for (String sub : new String[] {"link", "fill", "remove", "autorefill", "reload", "configlist", "help"})
			assertTrue(sub, help.contains("/cf " + sub));
		// A bare /cf gives the same text as help, and an unknown sub-command is refused by name.
		assertEquals(help, command("cf"));
		assertEquals("Invalid command nosuch.", command("cf nosuch"));
	}

	@Test
	public void configlistNamesTheLoadedConfigs() {
		// Only default.yml exists in this class, and the command also answers to the name
		// chestfiller.
		assertEquals("§eLoaded chest configs: default.", command("chestfiller configlist"));
	}

	@Test
	public void linkedAndAutorefillBlocksSurviveBreakingFireExplosionsAndMobs() {
		Block linked = lookAt(18, Material.CHEST);
		command("cf link default");
		Block refilling = lookAt(21, Material.CHEST);
		command("cf autorefill");
		// Each protected block faces breaking, burning, an entity changing it and an explosion,
		// and must still be a chest after all four.
		for (Block block : new Block[] {linked, refilling}) {
			server.destroy(new BlockBreakEvent(block, player), block);
			server.destroy(new BlockBurnEvent(block), block);
			server.destroy(new EntityChangeBlockEvent(block), block);
			server.destroy(new EntityExplodeEvent(Collections.singletonList(block)), block);
			assertEquals(Material.CHEST, block.getType());
		}
		assertTrue(player.getMessages().contains("§4You are not allowed to destroy this block."));
		Block plain = lookAt(24, Material.CHEST);
		// An explosion covering both a plain and a linked chest destroys the plain one and spares
		// the linked one.
		server.destroy(new EntityExplodeEvent(Arrays.asList(plain, linked)), plain);
		assertEquals(Material.AIR, plain.getType());
		assertEquals(Material.CHEST, linked.getType());
	}

	@Test
	public void refusesWithoutPermissionAndPlayerCommandsFromTheConsole() {
		lookAt(27, Material.CHEST);
		// Without op the player lacks the permission. The finally block restores op so later tests
		// on the shared server are not affected.
		player.setOp(false);
		try {
			assertEquals("§e You don't have permission for this command.", command("cf link default"));
		} finally {
			player.setOp(true);
		}
		// fill acts on the player's target block, so a console sender is refused.
		assertEquals("This command can only be executed by a player.", console("cf fill default"));
	}
}
