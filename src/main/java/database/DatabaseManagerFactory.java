package database;

import java.io.File;

import org.bukkit.Bukkit;

/**
 * Hands out the one DatabaseManager, whose store lies in the plugin's data folder.
 */
public class DatabaseManagerFactory {

	private static DatabaseManager manager;

	public static synchronized DatabaseManager getManager() {
		if (manager != null)
			return manager;

		manager = new DatabaseManager(new File(Bukkit.getPluginManager().getPlugin("ChestFiller").getDataFolder(), "chestfiller.db"));
		return manager;
	}
}
