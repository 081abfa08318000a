// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plays the server for one plug-in: loads it as from its jar, enables it, hands it events through
 * the PluginManager and disables it.
 */
public class Server
{
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	
	/** The folder holds plugins/, where each plug-in has its data folder. */
	public Server(File folder)
	{
		this.folder = folder;
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	/** Creates and enables the main class that plugin.yml on the class path names. */
	public JavaPlugin enablePlugin() throws IOException, ReflectiveOperationException
	{
		PluginDescriptionFile description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml"))
		{
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, this, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		return plugin;
	}
	
	public void disablePlugin()
	{
		plugin.onDisable();
	}
}
