/*
 * Sends one line for each /cf sub-command, in a fixed order and with no permission check, so any
 * sender that reaches it sees the whole list. JobsTest expects every sub-command name in this text
 * and expects a bare /cf to return the same lines.
 */
package commands;

import org.bukkit.command.CommandSender;

/**
 * Handles /cf help, and a bare /cf: one line for each sub-command.
 */
public class HelpCommand implements ICommand {

	@Override
	public void execute(CommandSender sender, String[] args) {
		sender.sendMessage("§e/cf link <config>: refill the target block with a config on its timer.");
		sender.sendMessage("§e/cf fill <config>: fill the target block once with a config.");
		sender.sendMessage("§e/cf remove: remove the link and autorefill of the target block.");
		sender.sendMessage("§e/cf autorefill: make the target block refill its inventory automatically.");
		sender.sendMessage("§e/cf reload: reload the item sets and chest configs.");
		sender.sendMessage("§e/cf configlist: list the loaded chest configs.");
		sender.sendMessage("§e/cf help: show this list.");
	}
}
