// Stand-in for the Bukkit API, which no registry here serves: a section of a YAML file. A getter
// gives its default when the key is missing or of the wrong kind; any number reads as int or double.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public ConfigurationSection(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet())
			values.put(String.valueOf(entry.getKey()), entry.getValue());
	}

	/** The keys in file order; only this section's own keys are kept, whatever deep says. */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public boolean isConfigurationSection(String path) {
		return values.get(path) instanceof Map;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? new ConfigurationSection((Map<?, ?>) values.get(path)) : null;
	}

	public int getInt(String path, int def) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path, double def) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = values.get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public String getString(String path, String def) {
		Object value = values.get(path);
		return value == null || value instanceof Map || value instanceof List ? def : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = values.get(path);
		if (value instanceof List) {
			for (Object element : (List<?>) value) {
				if (element != null && !(element instanceof Map) && !(element instanceof List))
					list.add(element.toString());
			}
		}
		return list;
	}
}
