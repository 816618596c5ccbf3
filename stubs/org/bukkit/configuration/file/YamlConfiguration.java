// Stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		// A read failure is silently ignored here, whereas Bukkit logs it before returning the
		// empty configuration.
		try (Reader reader = new FileReader(file)) {
			config.root = new Yaml().load(reader);
		} catch (IOException e) {
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		map.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean value ? value : def;
	}

	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml().dump(root, writer);
		}
	}
}
