/*
 * Of all custom events, passes only Spout craft events on to StatsDataSource.collect and ignores
 * the rest.
 */
package midalia.Stats.Listener;

import org.bukkit.event.*;
import org.getspout.spoutapi.event.inventory.InventoryCraftEvent;

import midalia.Stats.DataSource.StatsDataSource;

public class StatsCraftListener extends CustomEventListener {
	public void onCustomEvent(Event event) {
		if (event instanceof InventoryCraftEvent)
			StatsDataSource.collect(event);
	}
}
