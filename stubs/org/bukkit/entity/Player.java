// Stand-in for the Bukkit API, written for this plugin: only what it calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final PlayerInventory inventory = new PlayerInventory();
	private final World world;
	private final Location location = new Location();
	private final Collection<String> permissions;
	private final List<String> messages = new ArrayList<String>();

	public Player(World world, Collection<String> permissions) {
		this.world = world;
		this.permissions = permissions;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Only listed names count; in Bukkit, ops and permission defaults also grant one.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	// The messages sent to the player, for the server to show.
	public List<String> getMessages() {
		return messages;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}
}
