// Stand-in.
package org.bukkit.event.player;

public class PlayerPickupItemEvent extends PlayerEvent {
	public PlayerPickupItemEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
