/*
 * Keeps stats in a MySQL table with one row per player and stat. The factory connects with the
 * Database settings and creates the table, load selects a player's rows, and save upserts each
 * cached value.
 */
package midalia.Stats.Database;

import java.sql.*;
import java.util.HashMap;

import midalia.Stats.Stats;

public class MysqlData implements Data {
	private Connection connection;

	public static Data newInstance() {
		MysqlData data = new MysqlData();
		try {
			data.connection = DriverManager.getConnection("jdbc:mysql://" + Stats.config.getString("Database.host") + "/"
					+ Stats.config.getString("Database.database"), Stats.config.getString("Database.username"),
					Stats.config.getString("Database.password"));
			data.connection.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS stats (player VARCHAR(32),"
					+ " stat VARCHAR(64), value INT, PRIMARY KEY (player, stat))");
			return data;
		} catch (SQLException e) {
			Stats.LogError(e.toString());
			// Any SQL failure returns null instead of a store, so callers must check for it.
			return null;
		}
	}

	public HashMap<String, Integer> load(String player) {
		HashMap<String, Integer> stats = new HashMap<>();
		try {
			PreparedStatement select = connection.prepareStatement("SELECT stat, value FROM stats WHERE player = ?");
			select.setString(1, player);
			ResultSet result = select.executeQuery();
			while (result.next())
				stats.put(result.getString(1), result.getInt(2));
		} catch (SQLException e) {
			// On a failure, the rows read so far are still returned.
			Stats.LogError(e.toString());
		}
		return stats;
	}

	public void save(String player, HashMap<String, Integer> stats) {
		try {
			PreparedStatement upsert = connection.prepareStatement(
					"INSERT INTO stats VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE value = VALUES(value)");
			// The player is bound once; stat and value are bound again for each row.
			upsert.setString(1, player);
			for (String stat : stats.keySet()) {
				upsert.setString(2, stat);
				upsert.setInt(3, stats.get(stat));
				upsert.executeUpdate();
			}
		} catch (SQLException e) {
			Stats.LogError(e.toString());
		}
	}
}
