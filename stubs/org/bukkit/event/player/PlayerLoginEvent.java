// Stand-in.
package org.bukkit.event.player;

public class PlayerLoginEvent extends PlayerEvent {
	public PlayerLoginEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
