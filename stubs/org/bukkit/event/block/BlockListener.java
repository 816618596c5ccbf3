// Stand-in.
package org.bukkit.event.block;

public class BlockListener implements org.bukkit.event.Listener {
}
