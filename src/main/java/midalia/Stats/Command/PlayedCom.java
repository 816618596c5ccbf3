/*
 * Answers the played command for the named player or, with no argument, the sender: the stored
 * played seconds plus what Stats.playedTime gives for the current login, shown as hours, minutes
 * and seconds.
 */
package midalia.Stats.Command;

import org.bukkit.command.*;

import midalia.Stats.Stats;
import midalia.Stats.Storage.PlayerControl;

public class PlayedCom implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!Stats.hasPermission(sender, "played")) {
			sender.sendMessage("You may not see played time.");
			return true;
		}
		String player = args.length > 0 ? args[0] : sender.getName();
		int played = PlayerControl.getStats(player).getOrDefault("played", 0) + Stats.self.playedTime(player);
		// For example, 3723 seconds gives 3723/3600 = 1 hour, 3723/60 % 60 = 2 minutes and 3723 %
		// 60 = 3 seconds.
		sender.sendMessage(player + " has played " + played / 3600 + " hours, " + played / 60 % 60 + " minutes, "
				+ played % 60 + " seconds.");
		return true;
	}
}
