// Stand-in for the Bukkit API, which no registry here serves: an explosion and the blocks it is to
// destroy.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
	private final List<Block> blocks;

	public EntityExplodeEvent(Collection<Block> blocks) {
		this.blocks = new ArrayList<Block>(blocks);
	}

	public List<Block> blockList() {
		return blocks;
	}
}
