// Stand-in.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, z;

	/**
	 * Unlike Bukkit's Location, this stub has no y coordinate.
	 */
	public Location(World world, double x, double z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}
}
