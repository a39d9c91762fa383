// Stand-in for the Bukkit API, written for this plugin: only what it calls.
package org.bukkit;

// A place in a world, told apart by identity.
public class Location {
}
