/*
 * Answers the stats command by listing each stored stat of the named player, or of the sender when
 * no name is given, one line per stat; a sender without the stats permission is refused.
 */
package midalia.Stats.Command;

import java.util.*;

import org.bukkit.command.*;

import midalia.Stats.Stats;
import midalia.Stats.Storage.PlayerControl;

public class StatsCom implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!Stats.hasPermission(sender, "stats")) {
			sender.sendMessage("You may not see stats.");
			return true;
		}
		String player = args.length > 0 ? args[0] : sender.getName();
		HashMap<String, Integer> stats = PlayerControl.getStats(player);
		// An unknown name loads as an empty map, and getStats keeps that map in the cache.
		if (stats.isEmpty()) {
			sender.sendMessage(player + " has no stats.");
			return true;
		}
		// The TreeMap copy sorts the names, so played prints before player_quit.
		for (String stat : new TreeMap<>(stats).keySet())
			sender.sendMessage(stat + ": " + stats.get(stat));
		return true;
	}
}
