package me.lorlenor.armorperms;

import java.util.ArrayList;
import java.util.List;

import me.lorlenor.armorperms.config.Config;
import me.lorlenor.armorperms.listeners.InventoryClose;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * ArmorPerms. Check the inventories of players when
 * it closes and if the player has a armor piece in his/hers
 * armor that he/she doesn't have access to it, it will be
 * removed.
 */

public class ArmorPerms extends JavaPlugin {
	/*
	 * Definition of arrays containing the integers of item id's for different
	 * armor types.
	 */
	int[] leatherIds = { 298, 299, 300, 301 };
	/**
	 * Each array lists the four pieces of one material in slot order: helmet, chestplate,
	 * leggings, boots.
	 */
	int[] chainmailIds = { 302, 303, 304, 305 };
	int[] ironIds = { 306, 307, 308, 309 };
	int[] goldIds = { 314, 315, 316, 317 };
	int[] diamondIds = { 310, 311, 312, 313 };

	@Override
	public void onEnable() {
		registerEvents();

		// Defaults are written to the config during enable, before any inventory close can read
		// "ArmorIDs to check".
		Config config = new Config(this);
		config.loadConfiguration();

		getLogger()
				.info("ArmorPerms" + " v" + getDescription().getVersion()
						+ " has been" + " enabled!");
	}

	@Override
	public void onDisable() {

		getLogger()
				.info("ArmorPerms" + " v" + getDescription().getVersion()
						+ " has been" + " disabled!");
	}

	/**
	 * This will register events and other classes.
	 */
	private void registerEvents() {
		getServer().getPluginManager().registerEvents(new InventoryClose(this),
				this);
	}

	/**
	 * Check if the player is wearing armor.
	 * 
	 * @param inv
	 *            get inventory of player.
	 * @return boolean true if the player is wearing armor.
	 */
	private boolean hasArmor(PlayerInventory inv) {
		ItemStack helmet = inv.getHelmet();
		ItemStack chestplate = inv.getChestplate();
		ItemStack leggings = inv.getLeggings();
		ItemStack boots = inv.getBoots();

		if (helmet == null && chestplate == null && leggings == null
				&& boots == null) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Get the permission of a player depending on what the armor piece was
	 * needed.
	 * 
	 * @param armorPart
	 *            the material type of the armor part.
	 * @return string The permission.
	 */
	private String getPermission(Material armorPart) {

		// The id decides only whether the material counts as armor. The permission name itself
		// comes from the enum name, not the number.
		int id = armorPart.getId();

		String permission = "";

		// Every armor family builds the same "armorperms.wear.<MATERIAL>" name. Ids outside all
		// five arrays fall through to null, so non-armor items never get a permission.
		if (contains(id, leatherIds)) {
			permission = ("armorperms.wear." + armorPart.toString());
		} else if (contains(id, chainmailIds)) {
			permission = ("armorperms.wear." + armorPart.toString());
		} else if (contains(id, ironIds)) {
			permission = ("armorperms.wear." + armorPart.toString());
		} else if (contains(id, goldIds)) {
			permission = ("armorperms.wear." + armorPart.toString());
		} else if (contains(id, diamondIds)) {
			permission = ("armorperms.wear." + armorPart.toString());
		} else {
			// Wrong id entered, prevent permission
			return null;
		}
		return permission;

	}

	/**
	 * Check if an array contains a integer. This method is only made for this
	 * class. If used outside this class, there are no checks.
	 * 
	 * @param number
	 *            the number to check.
	 * @param array
	 *            the array to look in.
	 * @return boolean if the array contains the number.
	 */
	private boolean contains(int number, int[] array) {
		// Linear scan; each array holds only four ids.
		for (int i : array) {
			if (i == number) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the ArmorIDs of a player.
	 * 
	 * @param inv
	 *            inventory of the player.
	 * @return List of integers of which armort type the player has.
	 */
	private List<Integer> getArmorIds(PlayerInventory inv) {
		ItemStack helmet = inv.getHelmet();
		ItemStack chestplate = inv.getChestplate();
		ItemStack leggings = inv.getLeggings();
		ItemStack boots = inv.getBoots();

		List<Integer> ids = new ArrayList<Integer>();

		if (helmet != null) {
			ids.add(helmet.getTypeId());
		}
		if (chestplate != null) {
			ids.add(chestplate.getTypeId());
		}
		if (leggings != null) {
			ids.add(leggings.getTypeId());
		}
		if (boots != null) {
			ids.add(boots.getTypeId());
		}
		return ids;
	}

	/**
	 * Check the player's inventory and check if he has the permission to wear
	 * everything. If not, remove it.
	 * 
	 * @param player
	 */
	public void checkInventory(Player player) {

		// Players with all four slots empty are skipped before any config or permission lookups.
		if (!hasArmor(player.getInventory())) {
			// if player doesn't have any armor, then return.
			return;
		}

		// Empty slots are left out, so the list holds 0 to 4 ids and may repeat an id.
		List<Integer> armorParts = getArmorIds(player.getInventory());

		if (armorParts.size() == 0) {
			// Some error. This should not happen.
			return;
		}

		for (int id : armorParts) {

			// Ids come straight from the armor slots, so the lookup returns the material the item
			// already has.
			Material item = Material.getMaterial(id);

			String permission = getPermission(item);

			// Only pieces whose numeric id is in the configured list and that map to a permission
			// are checked. For example, with the default list a diamond helmet needs
			// "armorperms.wear.DIAMOND_HELMET", while leather goes unchecked unless its ids are
			// added.
			if (getConfig().getList("ArmorIDs to check").contains(
					item.getId()) && permission != null
					&& !player.hasPermission(permission)) {

				StringBuilder message = new StringBuilder();

				message.append("You cannot wear ");

				// Helmet and chestplate take the article "a". Leggings and boots are plural nouns,
				// so they go without one: "You cannot wear a diamond helmet!" and "You cannot wear
				// diamond boots!".
				if (item.toString().toLowerCase().contains("helmet")
						|| item.toString().toLowerCase().contains("chestplate")) {
					message.append("a "
							+ item.toString().toLowerCase()
									.replace("_", " "));
				} else {
					message.append(item.toString().toLowerCase()
							.replace("_", " "));
				}

				player.sendMessage(ChatColor.RED + message.toString() + "!");
				// This removes every equipped piece of this material, not just one slot. The
				// inventory is read again here, so slots cleared in earlier loop steps are seen as
				// changed.
				removeItem(item, player.getInventory(), player);

			}
		}

	}

	/**
	 * Remove the piece of armor.
	 * 
	 * @param material
	 *            material of armor
	 * @param inv
	 *            player's inventory
	 * @param player
	 */
	private void removeItem(Material material, PlayerInventory inv,
			Player player) {
		// Slot contents are captured before any slot is cleared, so the original stack can still
		// be given back afterwards.
		ItemStack helmet = inv.getHelmet();
		ItemStack chestplate = inv.getChestplate();
		ItemStack leggings = inv.getLeggings();
		ItemStack boots = inv.getBoots();

		World playerWorld = player.getWorld();
		Location playerLocation = player.getLocation();

		// Check every armor slot; a piece of the given material is taken off
		// and put in the inventory, or dropped if the inventory is full.

		if (helmet != null) {
			if (helmet.getType().equals(material)) {
				// The slot is cleared before the piece is re-added, so the item is never both worn
				// and carried.
				inv.setHelmet(new ItemStack(Material.AIR));
				// firstEmpty() is negative when the main inventory has no free slot. In that case
				// the piece is dropped at the player's feet instead of being lost.
				if (inv.firstEmpty() >= 0) {
					inv.addItem(helmet);
				} else {
					playerWorld.dropItem(playerLocation, helmet);
				}
			}
		}
		if (chestplate != null) {
			if (chestplate.getType().equals(material)) {
				inv.setChestplate(new ItemStack(Material.AIR));
				if (inv.firstEmpty() >= 0) {
					inv.addItem(chestplate);
				} else {
					playerWorld.dropItem(playerLocation, chestplate);
				}
			}
		}
		if (leggings != null) {
			if (leggings.getType().equals(material)) {
				inv.setLeggings(new ItemStack(Material.AIR));
				if (inv.firstEmpty() >= 0) {
					inv.addItem(leggings);
				} else {
					playerWorld.dropItem(playerLocation, leggings);
				}
			}
		}
		if (boots != null) {
			if (boots.getType().equals(material)) {
				inv.setBoots(new ItemStack(Material.AIR));
				if (inv.firstEmpty() >= 0) {
					inv.addItem(boots);
				} else {
					playerWorld.dropItem(playerLocation, boots);
				}
			}
		}

	}

}
