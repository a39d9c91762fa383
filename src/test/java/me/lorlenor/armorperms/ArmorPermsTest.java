package me.lorlenor.armorperms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Loads the plugin through the stand-in server, as the start does.
public class ArmorPermsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File config() {
		return new File(folder.getRoot(), "plugins/ArmorPerms/config.yml");
	}

	private String configText() throws Exception {
		return new String(Files.readAllBytes(config().toPath()));
	}

	/**
	 * The config is written before the Server exists because getConfig reads config.yml only on
	 * first use; passing null leaves the file absent, so the plugin writes its own defaults.
	 */
	private Server enable(String config) throws Exception {
		if (config != null) {
			config().getParentFile().mkdirs();
			Files.write(config().toPath(), config.getBytes());
		}
		Server server = new Server(folder.getRoot());
		server.enable();
		return server;
	}

	@Test
	public void logsEnableAndDisable() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(out, new SimpleFormatter());
		// getLogger names the logger after the description's name, so a handler on "ArmorPerms"
		// sees the plugin's enable and disable lines.
		Logger.getLogger("ArmorPerms").addHandler(handler);
		enable(null).disable();
		Logger.getLogger("ArmorPerms").removeHandler(handler);
		// StreamHandler buffers its output, so without this flush the stream may still be empty
		// when it is matched.
		handler.flush();
		assertTrue(out.toString().matches("(?s).*v1.0 has been enabled!.*v1.0 has been disabled!.*"));
	}

	@Test
	public void enableWritesHeaderAndDiamondIds() throws Exception {
		enable(null);
		assertEquals("# ArmorPerms v1.0 Config\nArmorIDs to check:\n- 310\n- 311\n- 312\n- 313\n",
				configText());
	}

	@Test
	public void listInConfigIsKeptAndChecked() throws Exception {
		// Only 298 is listed, so the leather helmet is taken off and the diamond chestplate (311)
		// stays on.
		Player player = enable("ArmorIDs to check:\n- 298\n").closeInventory("298", "311");
		assertNull(player.getInventory().getHelmet());
		assertEquals(Material.DIAMOND_CHESTPLATE, player.getInventory().getChestplate().getType());
		assertTrue(configText().endsWith("check:\n- 298\n"));

		// An empty list checks nothing, so the diamond helmet stays on and the file keeps the
		// flow-style [].
		player = enable("ArmorIDs to check: []\n").closeInventory("310");
		assertEquals(Material.DIAMOND_HELMET, player.getInventory().getHelmet().getType());
		assertTrue(configText().endsWith("check: []\n"));
	}

	@Test
	public void closeTakesOffListedPiecesWithoutPermission() throws Exception {
		// The permission word keeps the leggings on, the unlisted iron chestplate stays, and the
		// helmet and boots go to storage slots 0 and 1 in that order.
		Player player = enable(null).closeInventory("310", "307", "312", "313",
				"armorperms.wear.DIAMOND_LEGGINGS");
		assertEquals(Arrays.asList("\u00a7cYou cannot wear a diamond helmet!",
				"\u00a7cYou cannot wear diamond boots!"), player.getMessages());
		PlayerInventory inventory = player.getInventory();
		assertEquals("[null, IRON_CHESTPLATE, DIAMOND_LEGGINGS, null]",
				Arrays.asList(inventory.getHelmet(), inventory.getChestplate(),
						inventory.getLeggings(), inventory.getBoots()).toString());
		assertEquals("[DIAMOND_HELMET, DIAMOND_BOOTS, null]",
				Arrays.asList(inventory.getContents()).subList(0, 3).toString());
		assertTrue(player.getWorld().getItemsAt(player.getLocation()).isEmpty());
	}

	@Test
	public void pieceIsDroppedWhenStorageIsFull() throws Exception {
		// Words "0 311 0 0" wear only the chestplate; 36 copies of 298 fill every storage slot, so
		// firstEmpty gives -1 and the piece is dropped instead.
		Player player = enable(null).closeInventory(
				("0 311 0 0" + String.join("", Collections.nCopies(36, " 298"))).split(" "));
		assertEquals(Arrays.asList("\u00a7cYou cannot wear a diamond chestplate!"),
				player.getMessages());
		assertNull(player.getInventory().getChestplate());
		assertEquals(Material.DIAMOND_CHESTPLATE,
				player.getWorld().getItemsAt(player.getLocation()).get(0).getType());
	}
}
