/*
 * Routes each event to the one collector registered for its type. Types with no collector are
 * dropped, and registering a type again replaces its collector.
 */
package midalia.Stats.DataSource;

import java.util.HashMap;

import org.bukkit.event.Event;

public abstract class StatsDataSource {
	private static HashMap<Event.Type, StatsDataSource> collectors = new HashMap<>();

	public static void iniStatsCollector(Event.Type type, StatsDataSource collector) {
		collectors.put(type, collector);
	}

	public static void collect(Event event) {
		StatsDataSource collector = collectors.get(event.getType());
		if (collector != null)
			collector.addData(event);
	}

	protected static String statName(Event event) {
		// For example, PLAYER_CHAT becomes player_chat.
		return event.getType().name().toLowerCase();
	}

	public abstract void addData(Event event);
}
