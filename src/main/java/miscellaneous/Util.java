package miscellaneous;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.block.BlockState;

public class Util {

	/**
	 * @return the file or folder of that name in the folder, or null when there is none.
	 */
	public static File findSubFile(File folder, String name) {
		File file = new File(folder, name);
		return file.exists() ? file : null;
	}

	/**
	 * @return the .yml files in the folder, by name.
	 */
	public static ArrayList<File> loadYmlFiles(File folder) {
		ArrayList<File> ymlFiles = new ArrayList<File>();
		File[] files = folder.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				if (f.isFile() && f.getName().endsWith(".yml"))
					ymlFiles.add(f);
			}
		}
		return ymlFiles;
	}

	/**
	 * The block state that the store keys an inventory block by. Each block stands for itself, so
	 * each half of a double chest has its own link and auto-refill, and is removed by its own
	 * location.
	 */
	public static BlockState getInvBlock(BlockState state) {
		return state;
	}
}
