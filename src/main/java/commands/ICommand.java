package commands;

import org.bukkit.command.CommandSender;

/**
 * One /cf sub-command. The arguments are those after the sub-command name.
 */
public interface ICommand {

	public void execute(CommandSender sender, String[] args);
}
