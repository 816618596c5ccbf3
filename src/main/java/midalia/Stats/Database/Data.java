/*
 * A store that loads and saves one player's whole stat map, name to count.
 */
package midalia.Stats.Database;

import java.util.HashMap;

public interface Data {
	HashMap<String, Integer> load(String player);

	void save(String player, HashMap<String, Integer> stats);
}
