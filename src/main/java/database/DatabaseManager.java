/*
 * Persists three kinds of plug-in state in one SQLite file over a single JDBC connection: the
 * known chest config names, the config linked to each inventory block, and the blocks set to
 * auto-refill. Each public method builds its parameters with key, which turns a location into a
 * world name and block coordinates. It then goes through update or query, which prepare, bind and
 * run the statement and wrap any SQLException in an IllegalStateException. update and query are
 * synchronized on the instance, so callers on different threads take turns on the connection. The
 * constructor must succeed first, since it creates the tables.
 */
package database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;

/**
 * SQLite store that keeps, across restarts, the chest config names, the links (inventory block to
 * config name) and the auto-refill blocks. A block is stored by its world and coordinates.
 */
public class DatabaseManager {

	/**
	 * Shared WHERE clause for one block; its four placeholders take the first four values that key
	 * returns, in the same order.
	 */
	private static final String BLOCK = "world = ? AND x = ? AND y = ? AND z = ?";

	private Connection connection;

	public DatabaseManager(File file) {
		try {
			connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
			try (Statement st = connection.createStatement()) {
				st.executeUpdate("CREATE TABLE IF NOT EXISTS configs (name TEXT PRIMARY KEY)");
				// The primary key on world and coordinates allows one link per block. A second
				// addLink for the same block breaks that key, and update turns the error into an
				// IllegalStateException.
				st.executeUpdate("CREATE TABLE IF NOT EXISTS links (world TEXT, x INTEGER, y INTEGER, z INTEGER, config TEXT, PRIMARY KEY (world, x, y, z))");
				st.executeUpdate("CREATE TABLE IF NOT EXISTS autorefills (world TEXT, x INTEGER, y INTEGER, z INTEGER, PRIMARY KEY (world, x, y, z))");
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Could not open the ChestFiller store " + file + ".", e);
		}
	}

	public void addConfig(String name) {
		update("INSERT OR IGNORE INTO configs (name) VALUES (?)", name);
	}

	/**
	 * Drops the config and every link to it.
	 */
	public void removeConfig(String name) {
		// Removing the links as well leaves no link row that names a config missing from the
		// configs table.
		update("DELETE FROM links WHERE config = ?", name);
		update("DELETE FROM configs WHERE name = ?", name);
	}

	public Collection<String> getConfigNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (Object[] row : query("SELECT name FROM configs"))
			names.add((String) row[0]);
		return names;
	}

	public void addLink(BlockState invBlock, String configName) {
		update("INSERT INTO links (world, x, y, z, config) VALUES (?, ?, ?, ?, ?)", key(invBlock.getLocation(), configName));
	}

	/**
	 * @return the name of the config linked to the block, or null when there is none.
	 */
	public String getLinkedConfig(BlockState invBlock) {
		List<Object[]> rows = query("SELECT config FROM links WHERE " + BLOCK, key(invBlock.getLocation()));
		// The primary key allows at most one matching row, so the first row is the only one.
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}

	public Collection<BlockState> getInventoryBlocksForConfig(String configName) {
		ArrayList<BlockState> blocks = new ArrayList<BlockState>();
		for (Object[] row : query("SELECT world, x, y, z FROM links WHERE config = ?", configName)) {
			World world = Bukkit.getWorld((String) row[0]);
			// Rows whose world is not loaded are skipped rather than failing. The Number casts
			// accept whichever integer type the driver returns.
			if (world != null)
				blocks.add(world.getBlockAt(new Location(world, ((Number) row[1]).intValue(), ((Number) row[2]).intValue(), ((Number) row[3]).intValue())).getState());
		}
		return blocks;
	}

	public void addAutoRefill(BlockState invBlock) {
		update("INSERT OR IGNORE INTO autorefills (world, x, y, z) VALUES (?, ?, ?, ?)", key(invBlock.getLocation()));
	}

	public boolean containsAutoRefill(BlockState invBlock) {
		return !query("SELECT 1 FROM autorefills WHERE " + BLOCK, key(invBlock.getLocation())).isEmpty();
	}

	/**
	 * Drops the link and the auto-refill of the block at the location.
	 */
	public void remove(Location loc) {
		update("DELETE FROM links WHERE " + BLOCK, key(loc));
		update("DELETE FROM autorefills WHERE " + BLOCK, key(loc));
	}

	/**
	 * Example: a block in "world" at 0 64 0 with configName "default" gives ["world", 0, 64, 0,
	 * "default"], which fills the five placeholders of addLink. Without extra values it gives the
	 * four that BLOCK needs.
	 */
	private Object[] key(Location loc, Object... more) {
		Object[] params = new Object[4 + more.length];
		params[0] = loc.getWorld().getName();
		params[1] = loc.getBlockX();
		params[2] = loc.getBlockY();
		params[3] = loc.getBlockZ();
		System.arraycopy(more, 0, params, 4, more.length);
		return params;
	}

	private synchronized void update(String sql, Object... params) {
		try (PreparedStatement st = prepare(sql, params)) {
			st.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException("ChestFiller store failed: " + sql, e);
		}
	}

	private synchronized List<Object[]> query(String sql, Object... params) {
		List<Object[]> rows = new ArrayList<Object[]>();
		// Rows are copied into arrays before the try closes the result set and statement, so
		// callers can still read them afterwards.
		try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
			int columns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[columns];
				for (int i = 0; i < columns; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("ChestFiller store failed: " + sql, e);
		}
		return rows;
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement st = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			st.setObject(i + 1, params[i]);
		return st;
	}
}
