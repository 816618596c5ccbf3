/*
 * Hands entity damage and death events to StatsDataSource.collect, which picks the collector by
 * event type.
 */
package midalia.Stats.Listener;

import org.bukkit.event.entity.*;

import midalia.Stats.DataSource.StatsDataSource;

public class StatsEntityListener extends EntityListener {
	public void onEntityDamage(EntityDamageEvent event) {
		StatsDataSource.collect(event);
	}

	public void onEntityDeath(EntityDeathEvent event) {
		StatsDataSource.collect(event);
	}
}
