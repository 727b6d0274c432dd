// Stand-in for the Bukkit API, which no registry here serves: the root section of a file.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {

	public FileConfiguration(Map<?, ?> map) {
		super(map);
	}
}
