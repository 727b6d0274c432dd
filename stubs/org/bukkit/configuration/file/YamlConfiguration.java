// Stand-in for the Bukkit API, which no registry here serves: a YAML file, parsed with SnakeYAML. A
// file that cannot be read or parsed is logged and gives an empty configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration. */
	public YamlConfiguration() {
		super(Collections.emptyMap());
	}

	private YamlConfiguration(Map<?, ?> map) {
		super(map);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException | YAMLException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file + ": " + e.getMessage());
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		Object root = new Yaml().load(reader);
		return root instanceof Map ? new YamlConfiguration((Map<?, ?>) root) : new YamlConfiguration();
	}
}
