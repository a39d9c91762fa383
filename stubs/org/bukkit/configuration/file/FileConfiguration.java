// Stand-in for the Bukkit API, written for this plugin: only what it calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Keys are whole paths; Bukkit splits paths at dots into sections.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private String header;

	// Reads a YAML file; an absent or empty one gives no values.
	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null) {
					config.values.putAll(read);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	// Writes the header as "# " comment lines, then the values as YAML.
	public void save(File file) {
		String text = header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n";
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text += new Yaml(options).dump(values);
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// The value's text, or null when the key is absent.
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public List<?> getList(String path) {
		// A value that is not a list throws ClassCastException here; Bukkit gives null.
		return (List<?>) values.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public Options options() {
		return new Options();
	}

	public class Options {
		public Options header(String text) {
			header = text;
			return this;
		}

		// Nothing here is given a default value, so there is nothing to copy.
		public Options copyDefaults(boolean copy) {
			return this;
		}
	}
}
