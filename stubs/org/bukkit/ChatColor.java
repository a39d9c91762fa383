// Stand-in for the Bukkit API, written for this plugin: only what it calls.
package org.bukkit;

/**
 * Only RED, unlike Bukkit.
 */
public enum ChatColor {
	RED("\u00a7c");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
