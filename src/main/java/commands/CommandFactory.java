package commands;

/**
 * Maps the sub-command name to a fresh command object.
 */
public class CommandFactory {

	/**
	 * 
	 * Retrieves a ICommand for the given command representation.
	 * @param name - The input for the command.
	 * @return The desired ICommand. 
	 */
	public static ICommand getCommand(String name) {

		if (name.equals("reload"))
			return new ReloadCommand();
		if (name.equals("link"))
			return new LinkCommand();	
		if (name.equals("fill"))
			return new FillCommand();
		if (name.equals("remove"))
			return new RemoveCommand();
		if (name.equals("help"))
			return new HelpCommand();
		if (name.equals("configlist"))
			return new ConfigListCommand();
		if (name.equals("autorefill"))
			return new AutoRefillCommand();

		// Names are matched exactly and case-sensitively. Any other name throws, and the message
		// is worded for the player.
		throw new IllegalArgumentException("Invalid command. Use /cf help for a list of available commands.");
	}
}
