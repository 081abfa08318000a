// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The name and main class that a plug-in's plugin.yml gives. */
public class PluginDescriptionFile
{
	private final String name;
	private final String main;
	
	public PluginDescriptionFile(InputStream stream)
	{
		Map<String, Object> yaml = new Yaml().load(stream);
		name = String.valueOf(yaml.get("name"));
		main = String.valueOf(yaml.get("main"));
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getMain()
	{
		return main;
	}
}
