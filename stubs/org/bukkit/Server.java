// Stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.inventory.InventoryCraftEvent;

/** The host, and its plug-in manager, loader and scheduler. */
public class Server {
	private final File folder;
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Set<JavaPlugin> enabled = new HashSet<>();
	private final Map<Event.Type, List<Listener>> listeners = new HashMap<>();
	private final List<Player> players = new ArrayList<>();
	private Runnable task;
	private long tick, due, period;

	public Server(File folder) {
		this.folder = folder;
	}

	public JavaPlugin load() throws Exception {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new File(Server.class.getResource("/plugin.yml").toURI()));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.initialize(this, new File(folder, description.getString("name")), description);
		load(description.getString("name"), plugin);
		return plugin;
	}

	public void load(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate plugin manager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void enablePlugin(JavaPlugin plugin) {
		if (enabled.add(plugin))
			plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (enabled.remove(plugin))
			plugin.onDisable();
	}

	/**
	 * Priority and plugin are ignored, where Bukkit calls listeners in priority order.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
	}

	/** Calls onPlayerChat on the listeners of PLAYER_CHAT, and so on. */
	public void callEvent(Event event) throws Exception {
		String handler = "on";
		for (String word : event.getType().name().split("_"))
			handler += word.charAt(0) + word.substring(1).toLowerCase();
		for (Listener listener : listeners.getOrDefault(event.getType(), new ArrayList<>()))
			for (Method method : listener.getClass().getMethods())
				if (method.getName().equals(handler))
					method.invoke(listener, event);
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Keeps a single task and always returns 1, where Bukkit's scheduler keeps each task under its
	 * own id.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		this.task = task;
		this.due = tick + delay;
		this.period = period;
		return 1;
	}

	public void cancelTask(int id) {
		if (id == 1)
			task = null;
	}

	public void runTicks(long ticks) {
		for (long end = tick + ticks; tick < end;)
			if (++tick >= due && task != null) {
				due = tick + period;
				task.run();
			}
	}

	/** The README's example. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.load("Spout", new JavaPlugin());
		JavaPlugin stats = server.load();
		server.enablePlugin(stats);
		Player steve = new Player("Steve", "Stats.stats", "Stats.played");
		for (Event event : new Event[] { new PlayerJoinEvent(steve), new BlockBreakEvent(steve), new InventoryCraftEvent(steve) })
			server.callEvent(event);
		server.runTicks(2 * 60 * 20);
		stats.getCommand("stats").execute(steve, "stats", new String[0]);
		stats.getCommand("played").execute(steve, "played", new String[0]);
		server.callEvent(new PlayerQuitEvent(steve));
		server.disablePlugin(stats);
	}
}
