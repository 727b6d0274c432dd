package miscellaneous;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the stand-in server, in a folder of each test class's own.
 */
public abstract class PluginTest {

	/** What ChestConfigs/default.yml puts in a chest, with its item set. */
	protected static final String DEFAULT_ITEMS = "{APPLE=3, DIAMOND=1, IRON_SWORD=1, BREAD=5}";

	@ClassRule
	public static final TemporaryFolder FOLDER = new TemporaryFolder();

	protected static Server server;
	protected static Player player;
	protected static final List<String> log = new ArrayList<String>();

	/** Writes the chest configs (name and YAML, in pairs), then starts the server and enables the plug-in. */
	protected static JavaPlugin start(String... configs) throws Exception {
		for (int i = 0; i < configs.length; i += 2)
			writeConfig(configs[i], configs[i + 1]);
		server = new Server(FOLDER.getRoot());
		server.getLogger().setFilter(record -> log.add(record.getMessage()));
		player = server.addPlayer("Steve");
		JavaPlugin plugin = server.getPluginManager().loadPlugin(server.getPluginsFolder());
		plugin.onEnable();
		return plugin;
	}

	protected static File configFile(String name) {
		return new File(FOLDER.getRoot(), "plugins/ChestFiller/ChestConfigs/" + name + ".yml");
	}

	protected static void writeConfig(String name, String yaml) throws IOException {
		configFile(name).getParentFile().mkdirs();
		Files.write(configFile(name).toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	/** Places a block at x 64 0 and has the player look at it. */
	protected static Block lookAt(int x, Material type) {
		Block block = server.getWorld("world").getBlockAt(x, 64, 0);
		block.setType(type);
		player.setTarget(block);
		return block;
	}

	/** The player types the command, then one tick passes; gives what the player was told. */
	protected static String command(String line) {
		int before = player.getMessages().size();
		server.dispatchCommand(player, line);
		String told = String.join("\n", player.getMessages().subList(before, player.getMessages().size()));
		server.getScheduler().tick();
		return told;
	}

	/** The console runs the command; gives the last line logged. */
	protected static String console(String line) {
		server.dispatchCommand(new ConsoleCommandSender(), line);
		return log.get(log.size() - 1);
	}

	protected static Inventory inventory(Block block) {
		return ((InventoryHolder) block.getState()).getInventory();
	}

	/** How many items of each material the block holds. */
	protected static String contents(Block block) {
		Map<Material, Integer> counts = new EnumMap<Material, Integer>(Material.class);
		for (int slot = 0; slot < inventory(block).getSize(); slot++) {
			ItemStack item = inventory(block).getItem(slot);
			if (item != null)
				counts.merge(item.getType(), item.getAmount(), Integer::sum);
		}
		return counts.toString();
	}
}
