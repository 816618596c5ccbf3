// Stand-in.
package org.bukkit.event.player;

public class PlayerBucketFillEvent extends PlayerEvent {
	public PlayerBucketFillEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
