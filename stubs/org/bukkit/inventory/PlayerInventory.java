// Stand-in for the Bukkit API, written for this plugin: only what it calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	/** Helmet, chestplate, leggings, boots; an empty slot holds null. */
	private final ItemStack[] armor = new ItemStack[4];
	private final ItemStack[] storage = new ItemStack[36];

	public ItemStack getHelmet() {
		return armor[0];
	}

	public ItemStack getChestplate() {
		return armor[1];
	}

	public ItemStack getLeggings() {
		return armor[2];
	}

	public ItemStack getBoots() {
		return armor[3];
	}

	public void setHelmet(ItemStack item) {
		setArmor(0, item);
	}

	public void setChestplate(ItemStack item) {
		setArmor(1, item);
	}

	public void setLeggings(ItemStack item) {
		setArmor(2, item);
	}

	public void setBoots(ItemStack item) {
		setArmor(3, item);
	}

	private void setArmor(int slot, ItemStack item) {
		// A slot set to air is empty, as on a server.
		armor[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack[] getContents() {
		return storage;
	}

	// The first empty storage slot, or -1 when every one holds something.
	public int firstEmpty() {
		for (int i = 0; i < storage.length; i++) {
			if (storage[i] == null) {
				return i;
			}
		}
		return -1;
	}

	// Puts each item in the first empty storage slot; what finds none is not added.
	public void addItem(ItemStack... items) {
		// Bukkit returns the items that did not fit; here they are simply lost.
		for (ItemStack item : items) {
			int slot = firstEmpty();
			if (slot >= 0) {
				storage[slot] = item;
			}
		}
	}
}
