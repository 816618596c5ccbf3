// Stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin implements CommandExecutor {
	private Server server;
	private File dataFolder;
	private YamlConfiguration description;
	private final Map<String, Command> commands = new HashMap<>();

	public final void initialize(Server server, File dataFolder, YamlConfiguration description) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.description = description;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getPluginLoader() {
		return server;
	}

	public Command getCommand(String name) {
		// Makes a command for any name, where Bukkit gives null for one that plugin.yml does not
		// list.
		return commands.computeIfAbsent(name, key -> new Command(description.getString("commands." + key + ".usage"), this));
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
