/*
 * Hands block breaks and placements to StatsDataSource.collect, which picks the collector by event
 * type.
 */
package midalia.Stats.Listener;

import org.bukkit.event.block.*;

import midalia.Stats.DataSource.StatsDataSource;

public class StatsBlockListener extends BlockListener {
	public void onBlockBreak(BlockBreakEvent event) {
		StatsDataSource.collect(event);
	}

	public void onBlockPlace(BlockPlaceEvent event) {
		StatsDataSource.collect(event);
	}
}
