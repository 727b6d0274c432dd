// Stand-in for the Bukkit API, which no registry here serves: the server console, which has every
// permission; what it is sent goes to the server's log.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		Bukkit.getLogger().info(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
