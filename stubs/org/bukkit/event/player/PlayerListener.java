// Stand-in.
package org.bukkit.event.player;

public class PlayerListener implements org.bukkit.event.Listener {
}
