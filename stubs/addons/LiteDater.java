// Stand-in for the plug-in's update checker, whose update server cannot be had here: it asks no
// server and sends nothing, and only logs that it was skipped.
package addons;

import org.bukkit.plugin.java.JavaPlugin;

public class LiteDater {
	private final JavaPlugin plugin;

	public LiteDater(JavaPlugin plugin, boolean log) {
		this.plugin = plugin;
	}

	public void performUpdateCheck() {
		plugin.getLogger().info("Update check skipped: no update server in this build.");
	}
}
