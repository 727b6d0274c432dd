/*
 * Checks that links and auto-refills stored in the database outlive a restart. After onDisable the
 * timer no longer fills the chest. After a second start in the same folder, both blocks are still
 * recognised and the link refills again.
 */
package miscellaneous;

import static org.junit.Assert.assertEquals;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class RestartTest extends PluginTest {

	@Test
	public void linksAndAutorefillsOutliveARestart() throws Exception {
		JavaPlugin plugin = start();
		Block chest = lookAt(0, Material.CHEST);
		command("cf link default");
		lookAt(3, Material.CHEST);
		command("cf autorefill");
		plugin.onDisable();
		server.getScheduler().passSeconds(71);
		assertEquals("{}", contents(chest));

		start();
		lookAt(3, Material.CHEST);
		assertEquals("§eThis block already refills its inventory automatically.", command("cf autorefill"));
		chest = lookAt(0, Material.CHEST);
		assertEquals("§eThis block is already linked to a config.", command("cf link default"));
		server.getScheduler().passSeconds(71);
		assertEquals(DEFAULT_ITEMS, contents(chest));
	}
}
