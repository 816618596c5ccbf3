/*
 * Caches each player's stats in front of the Data store given to setDatabase. A player loads once,
 * adds change only memory, and saveCache writes every cached player back.
 */
package midalia.Stats.Storage;

import java.util.HashMap;

import midalia.Stats.Stats;
import midalia.Stats.Database.Data;

public class PlayerControl {
	private static Data database;
	private static HashMap<String, HashMap<String, Integer>> cache = new HashMap<>();

	public static void setDatabase(Data data) {
		database = data;
	}

	public static HashMap<String, Integer> getStats(String player) {
		// The loaded map, even an empty one, stays cached until clearCache.
		return cache.computeIfAbsent(player, name -> database.load(name));
	}

	public static void addStat(String player, String stat, int value) {
		// A missing stat starts at the given value, so a first block break gives 1.
		getStats(player).merge(stat, value, Integer::sum);
	}

	public static void saveCache() {
		for (String player : cache.keySet())
			database.save(player, cache.get(player));
	}

	public static void clearCache(boolean save) {
		// With false, changes made since the last save are lost.
		if (save)
			saveCache();
		Stats.LogDebug("Cache cleared");
		cache.clear();
	}
}
