// Stand-in.
package org.bukkit.event;

public class CustomEventListener implements Listener {
}
