// Stand-in for the Bukkit API, which no registry here serves: an online player, who has every
// permission while op, looks at one block, and carries an inventory. What the player is sent is
// printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory(null, 36);
	private final List<String> messages = new ArrayList<String>();
	private boolean op = true;
	private Block target;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("<to " + name + "> " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** The block looked at; the transparent materials and the distance are the caller's concern. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target;
	}

	public void setTarget(Block target) {
		this.target = target;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
