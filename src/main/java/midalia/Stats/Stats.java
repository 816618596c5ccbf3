/*
 * Starts a Bukkit statistics plugin. On enable it makes sure a Stats.yml configuration exists and
 * reads it. It then picks a MySQL or flat-file Data backend, hands it to PlayerControl, links
 * event types to data sources, and registers Monitor-priority listeners according to the Logging
 * flags. A repeating synchronous task calls PlayerControl.clearCache, and disabling cancels that
 * task and saves the cache. Static fields hold the loaded configuration, the running instance and
 * a map of login times, which playedTime turns into seconds played.
 */
package midalia.Stats;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.permissions.Permissible;
import org.bukkit.plugin.java.JavaPlugin;

import midalia.Stats.Command.PlayedCom;
import midalia.Stats.Command.StatsCom;
import midalia.Stats.DataSource.BlockDataSource;
import midalia.Stats.DataSource.EntityDataSource;
import midalia.Stats.DataSource.PlayerDataSource;
import midalia.Stats.DataSource.StatsDataSource;
import midalia.Stats.Database.Data;
import midalia.Stats.Database.FlatFileData;
import midalia.Stats.Database.MysqlData;
import midalia.Stats.Listener.StatsBlockListener;
import midalia.Stats.Listener.StatsCraftListener;
import midalia.Stats.Listener.StatsEntityListener;
import midalia.Stats.Listener.StatsPlayerListener;
import midalia.Stats.Storage.PlayerControl;

public class Stats extends JavaPlugin {
   /**
    * Maps player name to a login moment in milliseconds since the epoch; playedTime reads it, and
    * onEnable fills it for players already online.
    */
   public static HashMap<String, Long> logins = new HashMap<String, Long>();
    private static final String permissionPrefix = "Stats";
    /**
     * Every Log helper below writes through this shared logger with logprefix in front, so all
     * plugin messages carry the same tag.
     */
    public static final Logger log = Logger.getLogger("Minecraft");
    public static final String logprefix = "[Stats 2.1.0]";
    public static Location playerDistOld = null;
    public static Location playerDistNew = null;
    /**
     * Static so the static helpers, LogDebug in particular, can read settings without an instance;
     * it stays null until initalConfig or onEnable loads it.
     */
    public static YamlConfiguration config;
    public static World playerWorldOld = null;
    public static World playerWorldNew = null;
    /**
     * Points at the running plugin between onEnable and onDisable and is null outside that window.
     */
    public static Stats self;

    /**
     * Node names are relative to the plugin, so checking "admin" asks the permissible for
     * "Stats.admin".
     */
    public static boolean hasPermission(Permissible player, String node) {
        return player.hasPermission(permissionPrefix + "." + node);
    }

    public static void LogError(String Message) {
        log.log(Level.SEVERE, logprefix + " " + Message);
    }

    public static void LogWarning(String Message) {
        log.log(Level.WARNING, logprefix + " " + Message);

    }

    public static void LogInfo(String Message) {
        log.info(logprefix + " " + Message);
    }

    /**
     * Writes only after a configuration is loaded and Debug.enabled is true; a missing key counts
     * as false, so debug output is off by default and silent during early startup.
     */
    public static void LogDebug(String Message) {
        if (config != null)
            if (config.getBoolean("Debug.enabled", false))
                log.info(logprefix + " [DEBUG] " + Message);
    }

    /**
     * Task id returned by the scheduler in onEnable, kept so onDisable can cancel exactly that
     * repeating task.
     */
    private int runner;

    public void onDisable() {
    	// Cancelling first means the periodic clearCache call cannot run again after the final
    	// save below.
    	this.getServer().getScheduler().cancelTask(runner);
        PlayerControl.saveCache();
        self = null;
    }

    public void onEnable() {
        self = this;
        LogInfo("Starting ...");
        // A fresh install gets a default file written to disk, which the next step then reloads.
        // If that save fails, the reload reads no file, Database.type comes back null, and the
        // plugin disables itself.
        if (!(new File(this.getDataFolder(), "Stats.yml")).exists()) {
            initalConfig();
        }

        // Replaces any configuration object set by initalConfig, so every later read comes from
        // what is on disk.
        config = YamlConfiguration.loadConfiguration(new File(this.getDataFolder(), "Stats.yml"));
        LogInfo("Using " + config.getString("Database.type") + " Adpater");
        if (config.getString("Database.type") == null) {
            LogWarning("INVALID DATABASE: use mysql or file");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        Data db = null;
        // The type match is exact and case-sensitive: only "mysql" or "file" selects a backend.
        // Any other value leaves db null and leads to the disable below.
        if (config.getString("Database.type").equals("mysql")) {
            db = MysqlData
                    .newInstance();
        }

        if (config.getString("Database.type").equals("file")) {
            db = FlatFileData
                    .newInstance();
        }
        if (db == null) {
            LogWarning("Could not establish database connection ... disabling plugin!");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        // The backend is handed over before any listener is registered, so events that reach
        // PlayerControl already have storage behind them.
        PlayerControl.setDatabase(db);

        BlockDataSource blockProvider = new BlockDataSource();
        // Collectors are linked to event types whatever the Logging flags say; the flags only
        // decide, further down, which listeners are registered.
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.BLOCK_BREAK, blockProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.BLOCK_PLACE, blockProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_BUCKET_FILL, blockProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_BUCKET_EMPTY, blockProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_INTERACT, blockProvider);

        PlayerDataSource playerProvider = new PlayerDataSource();
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_CHAT, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.CUSTOM_EVENT, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_DROP_ITEM, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_FISH, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_INTERACT_ENTITY, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_KICK, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_LOGIN, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_QUIT, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_MOVE, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_PICKUP_ITEM, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_PORTAL, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_TELEPORT, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_TOGGLE_SNEAK, playerProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.PLAYER_JOIN, playerProvider);

        EntityDataSource entityProvider = new EntityDataSource();
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.ENTITY_DAMAGE, entityProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.ENTITY_DEATH, entityProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.ENTITY_REGAIN_HEALTH, entityProvider);
        StatsDataSource.iniStatsCollector(org.bukkit.event.Event.Type.ENTITY_TAME, entityProvider);

        // Block break and place listeners are always registered, with no Logging flag to turn them
        // off.
        StatsBlockListener StatsBlockListener = new StatsBlockListener();
        this.getServer()
                .getPluginManager()
                .registerEvent(org.bukkit.event.Event.Type.BLOCK_BREAK,
                        StatsBlockListener, Event.Priority.Monitor, this);
        this.getServer()
                .getPluginManager()
                .registerEvent(org.bukkit.event.Event.Type.BLOCK_PLACE,
                        StatsBlockListener, Event.Priority.Monitor, this);

        StatsPlayerListener StatsPlayerListener = new StatsPlayerListener();

        // getBoolean without a default yields false for a missing key, so an older Stats.yml that
        // lacks a flag leaves that listener unregistered.
        if (config.getBoolean("Logging.Player.chat"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_CHAT,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);

        if (config.getBoolean("Logging.Player.join"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_JOIN,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);

        if (config.getBoolean("Logging.Player.item")) {
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_DROP_ITEM,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
            this.getServer()
                    .getPluginManager()
                    .registerEvent(
                            org.bukkit.event.Event.Type.PLAYER_PICKUP_ITEM,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
        }

        if (config.getBoolean("Logging.Player.fish"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_FISH,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);

        if (config.getBoolean("Logging.Player.interact")) {
            this.getServer()
                    .getPluginManager()
                    .registerEvent(
                            org.bukkit.event.Event.Type.PLAYER_INTERACT_ENTITY,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_INTERACT,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
        }

        // Kick events are listened for unconditionally, unlike the other player events.
        this.getServer()
                .getPluginManager()
                .registerEvent(org.bukkit.event.Event.Type.PLAYER_KICK,
                        StatsPlayerListener, Event.Priority.Monitor,
                        this);

        // One flag turns on both the login and pre-login events.
        if (config.getBoolean("Logging.Player.login")) {
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_LOGIN,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_PRELOGIN,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
        }

        if (config.getBoolean("Logging.Player.quit"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_QUIT,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);

        if (config.getBoolean("Logging.Player.move"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_MOVE,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);

        if (config.getBoolean("Logging.Player.teleport"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.PLAYER_TELEPORT,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);

        if (config.getBoolean("Logging.Player.bucket")) {
            this.getServer()
                    .getPluginManager()
                    .registerEvent(
                            org.bukkit.event.Event.Type.PLAYER_BUCKET_EMPTY,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
            this.getServer()
                    .getPluginManager()
                    .registerEvent(
                            org.bukkit.event.Event.Type.PLAYER_BUCKET_FILL,
                            StatsPlayerListener, Event.Priority.Monitor,
                            this);
        }
        
        // The crafting listener is registered only when a plugin named Spout is loaded and
        // Logging.Player.crafting is true; the confirmation line is printed only in that case.
        if (getServer().getPluginManager().getPlugin("Spout") != null) {
        	StatsCraftListener StatsCraftingListener = new StatsCraftListener();
	        if(config.getBoolean("Logging.Player.crafting")){
	            this.getServer().getPluginManager().registerEvent(org.bukkit.event.Event.Type.CUSTOM_EVENT, StatsCraftingListener, Event.Priority.Monitor, this);
	            System.out.println("[Stats] Successfully linked with Spout.");
	        }
        }
     
        StatsEntityListener StatsEntityListener = new StatsEntityListener();
        if (config.getBoolean("Logging.Entity.damage"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.ENTITY_DAMAGE,
                            StatsEntityListener, Event.Priority.Monitor,
                            this);

        if (config.getBoolean("Logging.Entity.death"))
            this.getServer()
                    .getPluginManager()
                    .registerEvent(org.bukkit.event.Event.Type.ENTITY_DEATH,
                            StatsEntityListener, Event.Priority.Monitor,
                            this);

        // The server runs 20 ticks per second, so minutes times 1200 gives ticks. The default of 2
        // minutes becomes 2400 ticks, used both as the first delay and as the period.
        this.runner = getServer().getScheduler()
                .scheduleSyncRepeatingTask(this, new updateDB(),
                        config.getInt("Task.Update.minutes") * 1200L, config.getInt("Task.Update.minutes") * 1200L);
        // These executors take over /stats and /played, so onCommand below only sees this plugin's
        // other commands.
        getCommand("stats").setExecutor(new StatsCom());
        getCommand("played").setExecutor(new PlayedCom());
        
        // Record a login time for players already online
        for(Player player : this.getServer().getOnlinePlayers()) {
        	// For these players the recorded time is the moment the plugin enabled, not when they
        	// actually joined, so /played counts from then.
        	logins.put(player.getName(), new Date().getTime());
        }
    }

    /**
     * The defaults select MySQL with placeholder credentials, so a fresh install tries MySQL until
     * Database settings are edited. Every Logging flag starts out true.
     */
    private void initalConfig() {
    	 File f = new File(this.getDataFolder(), "Stats.yml");
         config = YamlConfiguration.loadConfiguration(f);
         // Static config is set here as well, but onEnable loads the file again right after this
         // method returns.
         config.set("Database.type", "mysql");
         config.set("Database.host", "localhost");
         config.set("Database.username", "username");
         config.set("Database.password", "password");
         config.set("Database.database", "stats");
         config.set("Task.Update.minutes", 2);
         config.set("Logging.Player.chat", true);
         config.set("Logging.Player.crafting", true);
         config.set("Logging.Player.join", true);
         config.set("Logging.Player.item", true);
         config.set("Logging.Player.fish", true);
         config.set("Logging.Player.interact", true);
         config.set("Logging.Player.login", true);
         config.set("Logging.Player.quit", true);
         config.set("Logging.Player.move", true);
         config.set("Logging.Player.teleport", true);
         config.set("Logging.Player.bucket", true);
         config.set("Logging.Entity.damage", true);
         config.set("Logging.Entity.death", true);
         try {
 			config.save(f);
 		} catch (IOException e) {
 			// A failed save is only printed, not rethrown, and onEnable then continues with
 			// whatever the reload finds.
 			e.printStackTrace();
 		}
	}

	/**
	 * An inner class, so each instance is tied to the plugin object that scheduled it.
	 */
	public class updateDB implements Runnable
    {
        public void run()
        {
            // Runs on the main server thread once per configured period and passes true to
            // PlayerControl.clearCache.
            PlayerControl.clearCache(true);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Returning false makes Bukkit also send the command's usage text after this message.
        sender.sendMessage("Unknown command!");
        return false;
    }
    
    /**
     * Integer division truncates toward zero. A login stored 125,700 ms before now gives 125
     * seconds, and the cast to int keeps the result as a plain int.
     */
    public int playedTime(String player) {
    	if(logins.containsKey(player)) {
    		// The stored value is the login moment in milliseconds since the epoch, so the
    		// whole seconds since then are the time played this session. A player with no
    		// recorded login gets 0.
    		return (int) ((new Date().getTime() - logins.get(player))/1000);
    	}else {
    		return 0;
    	}
    }
}
