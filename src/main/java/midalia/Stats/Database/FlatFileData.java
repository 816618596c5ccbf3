/*
 * Keeps each player's stats as a properties file named after the player, in the plugin's players
 * folder. Save rewrites the whole file and load reads it back; both log I/O errors instead of
 * throwing them.
 */
package midalia.Stats.Database;

import java.io.*;
import java.util.*;

import midalia.Stats.Stats;

public class FlatFileData implements Data {
	private File folder;

	/**
	 * Creates the folder first, so that save can open files in it.
	 */
	public static Data newInstance() {
		FlatFileData data = new FlatFileData();
		data.folder = new File(Stats.self.getDataFolder(), "players");
		data.folder.mkdirs();
		return data;
	}

	public HashMap<String, Integer> load(String player) {
		HashMap<String, Integer> stats = new HashMap<>();
		File file = new File(folder, player + ".properties");
		Properties properties = new Properties();
		// A player with no file gets an empty map.
		if (file.exists())
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				Stats.LogError(e.toString());
			}
		for (String stat : properties.stringPropertyNames())
			stats.put(stat, Integer.parseInt(properties.getProperty(stat)));
		return stats;
	}

	public void save(String player, HashMap<String, Integer> stats) {
		Properties properties = new Properties();
		for (String stat : stats.keySet())
			properties.setProperty(stat, stats.get(stat).toString());
		try (OutputStream out = new FileOutputStream(new File(folder, player + ".properties"))) {
			properties.store(out, null);
		} catch (IOException e) {
			Stats.LogError(e.toString());
		}
	}
}
