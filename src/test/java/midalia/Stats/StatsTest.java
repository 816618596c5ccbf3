/*
 * Runs the plugin on the stub server in a temporary folder. Bad settings must disable it, stats
 * must survive a stop in both stores, the timed task must save and empty the cache, actions must
 * count only under their flags, and the commands must answer only senders with permission. Stop
 * disables the plugin and drops the cache, so each start reads the store again.
 */
package midalia.Stats;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.inventory.InventoryCraftEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import midalia.Stats.Storage.PlayerControl;

public class StatsTest {
	/**
	 * A minimal yml that chooses the file store and leaves every other setting absent.
	 */
	static final String FILE = "Database: {type: file}\n";
	static final List<String> log = new ArrayList<>();
	static {
		// The filter keeps each logged message for the assertions; ArrayList.add returns true, so
		// every record still passes on.
		Stats.log.setFilter(record -> log.add(record.getMessage()));
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	JavaPlugin stats;
	// MySQL keeps earlier runs' stats: a new name each run.
	Player steve = new Player("Steve" + System.nanoTime() % 1000000000, "Stats.stats", "Stats.played");

	/** No yml: the defaults (MySQL), beside Spout. */
	void start(String yml) throws Exception {
		// A server built beforehand is reused, so a test can put a player online before start.
		if (server == null)
			server = new Server(folder.getRoot());
		// With a yml, Spout is not loaded, and the text goes to Stats/Stats.yml in the data
		// folder.
		if (yml == null)
			server.load("Spout", new JavaPlugin());
		else
			Files.write(Files.createDirectories(folder.getRoot().toPath().resolve("Stats")).resolve("Stats.yml"), yml.getBytes());
		stats = server.load();
		server.enablePlugin(stats);
	}

	/** Forgets the cache, as a new process would. */
	@After
	public void stop() {
		if (server != null)
			server.disablePlugin(stats);
		// False, so only what was already saved survives.
		PlayerControl.clearCache(false);
		server = null;
	}

	int stat(String stat) {
		return PlayerControl.getStats(steve.getName()).getOrDefault(stat, 0);
	}

	List<String> run(String command, Player sender, String... args) {
		sender.messages.clear();
		stats.getCommand(command).execute(sender, command, args);
		return sender.messages;
	}

	@Test
	public void badSettingsDisableThePlugin() throws Exception {
		// Each case pairs a yml with text the log must contain: a yml with no Database section, an
		// unknown type, and a MySQL login with a wrong password.
		String[][] cases = { { "Task: {Update: {minutes: 2}}", "INVALID DATABASE" }, { "Database: {type: x}", "Could not establish" },
				{ "Database: {type: mysql, host: localhost, database: stats, username: username, password: wrong}",
						"Could not establish" } };
		for (String[] bad : cases) {
			log.clear();
			start(bad[0]);
			assertNull(Stats.self);
			assertTrue(log.toString().contains(bad[1]));
			stop();
		}
	}

	/** Jobs 1, 3, 4 and 13. */
	@Test
	public void storesKeepStatsOverAStop() throws Exception {
		for (String yml : new String[] { null, FILE }) {
			start(yml);
			// Only the default settings turn on Logging.Entity.death; the short file yml leaves it
			// missing, which reads as false.
			assertEquals(yml == null, Stats.config.getBoolean("Logging.Entity.death"));
			server.callEvent(new BlockBreakEvent(steve));
			stop();
			start(yml);
			server.callEvent(new BlockBreakEvent(steve));
			// The count is 2 because the stop saved the first break and the second start reloaded
			// it.
			assertEquals(2, stat("block_break"));
			stop();
		}
	}

	@Test
	public void flushSavesAndEmptiesTheCacheEveryPeriod() throws Exception {
		start(FILE + "Task: {Update: {minutes: 1}}\nDebug: {enabled: true}");
		server.callEvent(new BlockPlaceEvent(steve));
		File saved = new File(folder.getRoot(), "Stats/players/" + steve.getName() + ".properties");
		// 1200 ticks is one minute at 20 ticks a second, so the update task runs once.
		server.runTicks(1200);
		assertTrue(saved.exists());
		assertTrue(log.toString().contains("[DEBUG]"));
		saved.delete();
		// The stat reads 0 once the file is deleted, which shows the cache was emptied; a cached
		// map would still give 1.
		assertEquals(0, stat("block_place"));
	}

	/** Jobs 5 to 9; with no Spout, crafting counts nothing. */
	@Test
	public void actionsCountWhenTheirFlagIsSet() throws Exception {
		// The location there lies in block -1, 0, so the first move covers 1 block; the move to
		// another World adds 0, leaving player_move at 1.
		Location here = new Location(new World(), 0, 0), there = new Location(here.getWorld(), -0.5, 0.5);
		// Damage and death of a plain Entity count nothing, so each entity stat stays at 1.
		Event[] actions = { new BlockBreakEvent(steve), new BlockPlaceEvent(steve), new PlayerChatEvent(steve),
				new PlayerJoinEvent(steve), new PlayerLoginEvent(steve), new PlayerKickEvent(steve),
				new PlayerQuitEvent(steve), new PlayerDropItemEvent(steve), new PlayerPickupItemEvent(steve),
				new PlayerFishEvent(steve), new PlayerInteractEvent(steve), new PlayerInteractEntityEvent(steve),
				new PlayerBucketFillEvent(steve), new PlayerBucketEmptyEvent(steve),
				new PlayerTeleportEvent(steve, here, there), new PlayerMoveEvent(steve, here, there),
				new PlayerMoveEvent(steve, here, new Location(new World(), 9, 9)), new EntityDamageEvent(steve, 1),
				new EntityDamageEvent(new Entity(), 5), new EntityDeathEvent(steve), new EntityDeathEvent(new Entity()),
				new InventoryCraftEvent(steve) };
		// First the defaults with Spout, then the file store with only crafting turned on.
		for (String yml : new String[] { null, FILE + "Logging: {Player: {crafting: true}}" }) {
			start(yml);
			for (Event action : actions)
				server.callEvent(action);
			for (Event action : actions) {
				String name = action instanceof InventoryCraftEvent ? "craft" : action.getType().name().toLowerCase();
				// Under the file yml, only block and kick events count, whatever their flags.
				boolean always = name.startsWith("block") || name.endsWith("kick");
				assertEquals(name, yml == null || always ? 1 : 0, stat(name));
			}
			stop();
		}
	}

	/** Jobs 10 and 11. */
	@Test
	public void commandsAnswerWithPermissionOnly() throws Exception {
		server = new Server(folder.getRoot());
		// Steve is online before the plugin is enabled, so enabling records his login without a
		// join event.
		server.getOnlinePlayers().add(steve);
		start(null);
		assertTrue(Stats.logins.containsKey(steve.getName()));
		// Backdates the login by 3723 seconds, rounded to whole seconds; the assertion that
		// follows allows 1 second either way.
		Stats.logins.put(steve.getName(), (new Date().getTime() / 1000 - 3723) * 1000);
		assertEquals(3723, Stats.self.playedTime(steve.getName()), 1);
		// The reply shows 3 or 4 seconds, because a second may pass before it is sent.
		String played = ".* 1 hours, 2 minutes, [34] seconds.";
		assertTrue(run("played", steve).get(0).matches(played));
		server.callEvent(new PlayerQuitEvent(steve));
		// After the quit, the seconds come from the stored played stat instead.
		assertTrue(run("played", steve).get(0).matches(played));
		// Only the quit was collected as an event, so the sorted list holds played and
		// player_quit.
		assertEquals(Arrays.asList("played: " + stat("played"), "player_quit: 1"),
				run("stats", steve));
		assertEquals("Guest has no stats.", run("stats", steve, "Guest").get(0));
		assertEquals("You may not see stats.", run("stats", new Player("Guest"), steve.getName()).get(0));
		assertEquals("You may not see played time.", run("played", new Player("Guest")).get(0));
	}
}
