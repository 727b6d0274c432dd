// Stand-in for the start of a Bukkit server, which no registry here serves: builds a fixed world with
// one online player, loads and enables the plug-in, and reads console lines until "stop" or the end
// of input (see the README for the lines it takes). After each line but "wait" one tick passes.
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

public class Launcher {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"));
		World world = server.getWorld("world");
		System.out.println("World layout (x y z):");
		place(world, Material.CHEST, 0, 64, 0, "single chest");
		place(world, Material.CHEST, 3, 64, 0, "single chest");
		place(world, Material.CHEST, 6, 64, 0, "double chest, left side");
		place(world, Material.CHEST, 7, 64, 0, "double chest, right side");
		place(world, Material.DISPENSER, 10, 64, 0, "dispenser");
		place(world, Material.STONE, 13, 64, 0, "stone, no inventory");
		Player player = server.addPlayer("Steve");
		player.setTarget(world.getBlockAt(0, 64, 0));
		System.out.println("Steve is online, op, and looks at 0 64 0.");
		ConsoleCommandSender console = new ConsoleCommandSender();

		JavaPlugin plugin = server.getPluginManager().loadPlugin(server.getPluginsFolder());
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				handle(server, player, console, line.trim(), words);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
			// Unlike a running Bukkit server, which ticks on its own about 20 times a second, this
			// loop moves time forward only by this one tick per input line or by wait.
			if (!words[0].equals("wait"))
				server.getScheduler().tick();
		}
		plugin.onDisable();
	}

	private static void place(World world, Material type, int x, int y, int z, String what) {
		world.getBlockAt(x, y, z).setType(type);
		System.out.println("  " + x + " " + y + " " + z + ": " + what);
	}

	private static void handle(Server server, Player player, ConsoleCommandSender console, String line, String[] words) {
		Block target = player.getTargetBlock(null, 50);
		switch (words[0]) {
		case "":
			break;
		case "target":
			player.setTarget(server.getWorld("world").getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
			System.out.println("Steve looks at " + player.getTargetBlock(null, 50).getType() + ".");
			break;
		case "look":
			look(target);
			break;
		case "click":
			InventoryClickEvent click = server.click(player, Integer.parseInt(words[1]), words.length > 2 ? InventoryAction.valueOf(words[2]) : InventoryAction.PICKUP_ALL);
			System.out.println("Click cancelled: " + click.isCancelled() + "; cursor: " + click.getView().getCursor());
			break;
		case "drag":
			Set<Integer> slots = new HashSet<Integer>();
			for (int i = 1; i < words.length; i++)
				slots.add(Integer.parseInt(words[i]));
			System.out.println("Drag cancelled: " + server.drag(player, slots).isCancelled());
			break;
		case "break":
			destroy(server, new BlockBreakEvent(target, player), target);
			break;
		case "burn":
			destroy(server, new BlockBurnEvent(target), target);
			break;
		case "explode":
			destroy(server, new EntityExplodeEvent(Collections.singletonList(target)), target);
			break;
		case "grief":
			destroy(server, new EntityChangeBlockEvent(target), target);
			break;
		case "dispense":
			System.out.println(server.dispense(target) == null ? "The dispenser is empty." : "The dispenser shot one item.");
			look(target);
			break;
		case "op":
		case "deop":
			player.setOp(words[0].equals("op"));
			System.out.println("Steve is " + words[0] + "ped.");
			break;
		case "wait":
			server.getScheduler().passSeconds(Integer.parseInt(words[1]));
			break;
		default:
			if (line.startsWith("/"))
				server.dispatchCommand(player, line.substring(1));
			else
				server.dispatchCommand(console, line);
		}
	}

	private static void destroy(Server server, Event event, Block block) {
		server.destroy(event, block);
		System.out.println(block.getType() == Material.AIR ? "The block was destroyed." : "The block was spared.");
	}

	private static void look(Block block) {
		if (!(block.getState() instanceof InventoryHolder)) {
			System.out.println(block.getType() + " has no inventory.");
			return;
		}
		Inventory inv = ((InventoryHolder) block.getState()).getInventory();
		System.out.println(block.getType() + " at " + block.getLocation() + " holds:");
		boolean empty = true;
		for (int slot = 0; slot < inv.getSize(); slot++) {
			if (inv.getItem(slot) != null) {
				System.out.println("  slot " + slot + ": " + inv.getItem(slot));
				empty = false;
			}
		}
		if (empty)
			System.out.println("  nothing");
	}
}
