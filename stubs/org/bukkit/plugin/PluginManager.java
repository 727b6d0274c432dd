// Stand-in for the Bukkit server's plugin manager, which no registry here serves: loads a plug-in
// from the plugin.yml on the class path, dispatches its commands by name and alias, and delivers
// events to every registered @EventHandler method whose parameter type fits.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	/** Creates the plug-in that plugin.yml names, with its data folder in the plugins folder. */
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
		YamlConfiguration description;
		try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
			description = YamlConfiguration.loadConfiguration(reader);
		}
		String name = description.getString("name", null);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main", null)).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		plugins.put(name, plugin);
		ConfigurationSection declared = description.getConfigurationSection("commands");
		for (String commandName : declared.getKeys(false)) {
			Command command = new Command(commandName, plugin);
			commands.put(commandName.toLowerCase(), command);
			for (String alias : declared.getConfigurationSection(commandName).getStringList("aliases"))
				commands.put(alias.toLowerCase(), command);
		}
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
					}
				}
			}
		}
	}

	/** Runs the command that the label names; an unknown label is answered as such. */
	public boolean dispatchCommand(CommandSender sender, String label, String[] args) {
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
			return false;
		}
		return command.getPlugin().onCommand(sender, command, label, args);
	}
}
