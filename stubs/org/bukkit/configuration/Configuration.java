// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Settings read by dotted path from a YAML file's values, else from the plug-in's defaults.
 */
public class Configuration
{
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;
	
	/** Either stream may be null, for no file or no defaults. */
	public Configuration(InputStream values, InputStream defaults) throws IOException
	{
		this.values = read(values);
		this.defaults = read(defaults);
	}
	
	public Configuration options()
	{
		return this;
	}
	
	public void copyDefaults(boolean value)
	{
		copyDefaults = value;
	}
	
	public double getDouble(String path)
	{
		Object value = get(values, path);
		if (!(value instanceof Number)) value = get(defaults, path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}
	
	/** Writes the values, with every default they lack when copyDefaults is set. */
	public void save(File file) throws IOException
	{
		if (copyDefaults) merge(values, defaults);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(values, out);
		}
	}
	
	private static Map<String, Object> read(InputStream in) throws IOException
	{
		try (in)
		{
			Map<String, Object> map = in == null ? null : new Yaml().load(in);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		}
	}
	
	private static Object get(Map<String, Object> map, String path)
	{
		Object value = map;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from)
	{
		for (Map.Entry<String, Object> entry : from.entrySet())
		{
			Object own = into.get(entry.getKey());
			if (own instanceof Map && entry.getValue() instanceof Map)
			{
				merge((Map<String, Object>) own, (Map<String, Object>) entry.getValue());
			}
			else if (own == null)
			{
				into.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
