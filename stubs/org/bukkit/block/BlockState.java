// Stand-in for the Bukkit API, which no registry here serves: the state of a block.
package org.bukkit.block;

import org.bukkit.Location;

public interface BlockState {
	Block getBlock();

	Location getLocation();
}
