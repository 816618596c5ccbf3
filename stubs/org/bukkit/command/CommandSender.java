// Stand-in.
package org.bukkit.command;

public interface CommandSender extends org.bukkit.permissions.Permissible {
	String getName();

	void sendMessage(String message);
}
