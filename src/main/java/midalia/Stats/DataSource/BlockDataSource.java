/*
 * Adds one to the stat named after the block event's type, for the player who caused the event.
 */
package midalia.Stats.DataSource;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerEvent;

import midalia.Stats.Storage.PlayerControl;

public class BlockDataSource extends StatsDataSource {
	public void addData(Event event) {
		// An event that is neither a PlayerEvent nor a BlockBreakEvent is cast to BlockPlaceEvent,
		// so any other type throws ClassCastException.
		Player player = event instanceof PlayerEvent ? ((PlayerEvent) event).getPlayer()
				: event instanceof BlockBreakEvent ? ((BlockBreakEvent) event).getPlayer() : ((BlockPlaceEvent) event).getPlayer();
		PlayerControl.addStat(player.getName(), statName(event), 1);
	}
}
