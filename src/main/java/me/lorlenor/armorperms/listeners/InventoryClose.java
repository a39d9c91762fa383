/*
 * Listens for inventory closes and passes the closing player to the plugin's armor check, which
 * takes off configured armor pieces the player lacks permission to wear.
 */
package me.lorlenor.armorperms.listeners;

import me.lorlenor.armorperms.ArmorPerms;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryClose implements Listener{
	private ArmorPerms armorPerms;
	public InventoryClose(ArmorPerms instance){
		armorPerms = instance;
	}
	/**
	 * Bukkit calls this method only because of this annotation and the listener's registration in
	 * the plugin.
	 */
	@EventHandler
	public void onInventory(InventoryCloseEvent event) {
		Player player = (Player) event.getPlayer();
		armorPerms.checkInventory(player);
	}
}
