// Stand-in.
package org.bukkit.event.entity;

public class EntityDeathEvent extends EntityEvent {
	public EntityDeathEvent(org.bukkit.entity.Entity what) {
		super(what);
	}
}
