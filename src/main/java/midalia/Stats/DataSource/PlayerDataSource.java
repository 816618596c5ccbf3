/*
 * Turns player events into stats: crafting counts under craft, moves add block distance, and any
 * other type adds one under its own name. Join stamps a login time in Stats.logins, and quit turns
 * that time into played seconds.
 */
package midalia.Stats.DataSource;

import java.util.Date;

import org.bukkit.event.Event;
import org.bukkit.event.player.*;
import org.getspout.spoutapi.event.inventory.InventoryCraftEvent;

import midalia.Stats.Stats;
import midalia.Stats.Storage.PlayerControl;

public class PlayerDataSource extends StatsDataSource {
	public void addData(Event event) {
		if (event instanceof InventoryCraftEvent) {
			PlayerControl.addStat(((InventoryCraftEvent) event).getPlayer().getName(), "craft", 1);
			return;
		}
		String player = ((PlayerEvent) event).getPlayer().getName();
		// Only the PLAYER_MOVE type takes this path; a teleport, though a PlayerMoveEvent, has its
		// own type and counts one below.
		if (event.getType() == Event.Type.PLAYER_MOVE) {
			Stats.playerDistOld = ((PlayerMoveEvent) event).getFrom();
			Stats.playerDistNew = ((PlayerMoveEvent) event).getTo();
			Stats.playerWorldOld = Stats.playerDistOld.getWorld();
			Stats.playerWorldNew = Stats.playerDistNew.getWorld();
			// Distance is |dx| + |dz| over block coordinates: a move from x 0 to x -0.5 goes from
			// block 0 to block -1, so it adds 1. A move between worlds adds nothing.
			if (Stats.playerWorldOld.equals(Stats.playerWorldNew))
				PlayerControl.addStat(player, statName(event),
						Math.abs(Stats.playerDistNew.getBlockX() - Stats.playerDistOld.getBlockX())
								+ Math.abs(Stats.playerDistNew.getBlockZ() - Stats.playerDistOld.getBlockZ()));
			return;
		}
		if (event.getType() == Event.Type.PLAYER_JOIN)
			Stats.logins.put(player, new Date().getTime());
		// Banks the session only when a login time is known, then forgets that time; the quit
		// itself still counts one below.
		if (event.getType() == Event.Type.PLAYER_QUIT && Stats.logins.containsKey(player)) {
			PlayerControl.addStat(player, "played", Stats.self.playedTime(player));
			Stats.logins.remove(player);
		}
		PlayerControl.addStat(player, statName(event), 1);
	}
}
