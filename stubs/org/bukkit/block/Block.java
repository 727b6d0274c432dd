// Stand-in for the Bukkit API, which no registry here serves: a block of the world. A chest or
// dispenser keeps its state, and so its inventory, until its type changes.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type;
	private BlockState state;

	public Block(Location location) {
		this.location = location;
		setType(Material.AIR);
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		if (type == Material.CHEST || type == Material.DISPENSER) {
			state = new Container(this, type == Material.CHEST ? 27 : 9);
		} else {
			state = new BlockState() {
				@Override
				public Block getBlock() {
					return Block.this;
				}

				@Override
				public Location getLocation() {
					return location;
				}
			};
		}
	}

	public BlockState getState() {
		return state;
	}
}
