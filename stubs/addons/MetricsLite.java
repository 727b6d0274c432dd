// Stand-in for the plug-in's statistics reporter, whose statistics server cannot be had here: it
// collects and sends nothing.
package addons;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsLite {

	public MetricsLite(Plugin plugin) throws IOException {
	}

	/** Reports nothing; false says that no statistics are being sent. */
	public boolean start() {
		return false;
	}
}
