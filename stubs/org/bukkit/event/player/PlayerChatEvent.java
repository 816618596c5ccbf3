// Stand-in.
package org.bukkit.event.player;

public class PlayerChatEvent extends PlayerEvent {
	public PlayerChatEvent(org.bukkit.entity.Player player) {
		super(player);
	}
}
