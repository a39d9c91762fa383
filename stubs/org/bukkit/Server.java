// Stand-in for a Bukkit server, written for this plugin: it loads the plugin that plugin.yml
// names, fires inventory closes and disables it. Its main is the README's start command.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class also loads the plugin and fires events itself.
 */
public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public Server(File folder) {
		this.folder = folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Creates the class that plugin.yml names, with the data folder plugins/<name>/, and enables it.
	public void enable() throws Exception {
		Map<String, Object> yml;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.init(this, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))),
				new File(folder, "plugins/" + name));
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	// Fires an inventory close for one player. Numbers are item ids: the first four are worn
	// (0 leaves a slot empty), the rest fill the storage. Other words are permissions.
	public Player closeInventory(String... words) throws ReflectiveOperationException {
		List<ItemStack> items = new ArrayList<ItemStack>();
		List<String> permissions = new ArrayList<String>();
		for (String word : words) {
			if (word.matches("\\d+")) {
				int id = Integer.parseInt(word);
				items.add(id == 0 ? null : new ItemStack(Material.getMaterial(id)));
			} else {
				permissions.add(word);
			}
		}
		while (items.size() < 4) {
			items.add(null);
		}
		Player player = new Player(new World(), permissions);
		PlayerInventory inventory = player.getInventory();
		inventory.setHelmet(items.get(0));
		inventory.setChestplate(items.get(1));
		inventory.setLeggings(items.get(2));
		inventory.setBoots(items.get(3));
		inventory.addItem(items.subList(4, items.size()).toArray(new ItemStack[0]));
		pluginManager.callEvent(new InventoryCloseEvent(player));
		return player;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("."));
		server.enable();
		Player player = server.closeInventory(args);
		for (String message : player.getMessages()) {
			System.out.println("message: " + message);
		}
		PlayerInventory inventory = player.getInventory();
		System.out.println("helmet: " + inventory.getHelmet() + ", chestplate: "
				+ inventory.getChestplate() + ", leggings: " + inventory.getLeggings()
				+ ", boots: " + inventory.getBoots());
		List<ItemStack> storage = new ArrayList<ItemStack>(Arrays.asList(inventory.getContents()));
		storage.removeAll(Collections.singleton(null));
		System.out.println("storage: " + storage);
		System.out.println("dropped: " + player.getWorld().getItemsAt(player.getLocation()));
		server.disable();
	}
}
