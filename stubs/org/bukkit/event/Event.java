// Stand-in.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		BLOCK_BREAK, BLOCK_PLACE, CUSTOM_EVENT, ENTITY_DAMAGE, ENTITY_DEATH, ENTITY_REGAIN_HEALTH, ENTITY_TAME,
		PLAYER_BUCKET_EMPTY, PLAYER_BUCKET_FILL, PLAYER_CHAT, PLAYER_DROP_ITEM, PLAYER_FISH, PLAYER_INTERACT,
		PLAYER_INTERACT_ENTITY, PLAYER_JOIN, PLAYER_KICK, PLAYER_LOGIN, PLAYER_MOVE, PLAYER_PICKUP_ITEM,
		PLAYER_PORTAL, PLAYER_PRELOGIN, PLAYER_QUIT, PLAYER_TELEPORT, PLAYER_TOGGLE_SNEAK
	}

	public enum Priority {
		/**
		 * Bukkit also has Lowest, Low, Normal, High and Highest.
		 */
		Monitor
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	/** The type is named after the class: PlayerChatEvent, PLAYER_CHAT. */
	protected Event() {
		type = Type.valueOf(getClass().getSimpleName().replaceAll("Event$", "").replaceAll("(.)([A-Z])", "$1_$2").toUpperCase());
	}

	public final Type getType() {
		return type;
	}
}
