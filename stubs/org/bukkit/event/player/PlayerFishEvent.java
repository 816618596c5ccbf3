// Stand-in.
package org.bukkit.event.player;

public class PlayerFishEvent extends PlayerEvent {
	public PlayerFishEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
