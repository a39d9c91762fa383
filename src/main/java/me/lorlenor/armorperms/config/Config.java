package me.lorlenor.armorperms.config;

import java.util.Arrays;

import me.lorlenor.armorperms.ArmorPerms;

public class Config {
	private ArmorPerms plugin;

	/*
	 * Definition of array containing default integers of item id's.
	 */

	private Integer[] defaultIds = { 310, 311, 312, 313 };

	public Config(ArmorPerms instance) {
		plugin = instance;
	}

	/**
	 * Load configurations from config.yml in plugin folder will set default
	 * values if nothing is present.
	 */
	public void loadConfiguration() {

		// Set header of the config file.
		plugin.getConfig().options()
				.header("ArmorPerms v" + plugin.getDescription().getVersion() + " Config");

		// getString is null only when the key is absent. An existing list, even an empty one, is
		// kept as the admin wrote it.
		if (plugin.getConfig().getString("ArmorIDs to check") == null) {
			// => Set default value
			plugin.getConfig().set("ArmorIDs to check", Arrays.asList(defaultIds));
		}
		
		// The file is saved on every enable, which also writes the header.
		plugin.getConfig().options().copyDefaults(true);
		plugin.saveConfig();
	}

}
