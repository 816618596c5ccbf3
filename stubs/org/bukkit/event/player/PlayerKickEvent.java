// Stand-in.
package org.bukkit.event.player;

public class PlayerKickEvent extends PlayerEvent {
	public PlayerKickEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
