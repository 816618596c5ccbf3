/*
 * Adds the damage taken for an entity damage event, or one for any other entity event, to the stat
 * named after the type; when the entity is not a player, nothing counts.
 */
package midalia.Stats.DataSource;

import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;

import midalia.Stats.Storage.PlayerControl;

public class EntityDataSource extends StatsDataSource {
	public void addData(Event event) {
		if (((EntityEvent) event).getEntity() instanceof Player player)
			PlayerControl.addStat(player.getName(), statName(event),
					event instanceof EntityDamageEvent ? ((EntityDamageEvent) event).getDamage() : 1);
	}
}
