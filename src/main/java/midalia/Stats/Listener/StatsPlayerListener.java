/*
 * Hands each player event it handles, from chat and join to buckets, to StatsDataSource.collect,
 * which picks the collector by event type. The listener keeps no state of its own and filters
 * nothing.
 */
package midalia.Stats.Listener;

import org.bukkit.event.player.*;

import midalia.Stats.DataSource.StatsDataSource;

public class StatsPlayerListener extends PlayerListener {
	public void onPlayerChat(PlayerChatEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerJoin(PlayerJoinEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerDropItem(PlayerDropItemEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerFish(PlayerFishEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerInteract(PlayerInteractEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerKick(PlayerKickEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerLogin(PlayerLoginEvent event) {
		StatsDataSource.collect(event);
	}

	/**
	 * Quit must reach the player collector, so that the session time is banked into played.
	 */
	public void onPlayerQuit(PlayerQuitEvent event) {
		StatsDataSource.collect(event);
	}

	/**
	 * Moves feed the distance stat and the location fields on Stats.
	 */
	public void onPlayerMove(PlayerMoveEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerTeleport(PlayerTeleportEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
		StatsDataSource.collect(event);
	}

	public void onPlayerBucketFill(PlayerBucketFillEvent event) {
		StatsDataSource.collect(event);
	}
}
