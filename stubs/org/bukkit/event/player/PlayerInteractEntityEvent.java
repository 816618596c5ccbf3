// Stand-in.
package org.bukkit.event.player;

public class PlayerInteractEntityEvent extends PlayerEvent {
	public PlayerInteractEntityEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
