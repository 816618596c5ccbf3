// Stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	private final int damage;

	public EntityDamageEvent(Entity damagee, int damage) {
		super(damagee);
		this.damage = damage;
	}

	public int getDamage() {
		return damage;
	}
}
