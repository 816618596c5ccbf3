// Stand-in.
package org.getspout.spoutapi.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryCraftEvent extends Event {
	private final Player player;

	public InventoryCraftEvent(Player player) {
		super(Type.CUSTOM_EVENT);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
