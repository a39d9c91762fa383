// Stand-in for the Bukkit API, written for this plugin: only what it calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class World {
	/**
	 * Bukkit's dropItem returns the dropped Item; this one returns nothing.
	 */
	private final Map<Location, List<ItemStack>> dropped = new HashMap<Location, List<ItemStack>>();

	public void dropItem(Location location, ItemStack item) {
		getItemsAt(location).add(item);
	}

	// The items dropped at a location, in the order they were dropped.
	public List<ItemStack> getItemsAt(Location location) {
		if (!dropped.containsKey(location)) {
			dropped.put(location, new ArrayList<ItemStack>());
		}
		return dropped.get(location);
	}
}
