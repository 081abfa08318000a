// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private PluginDescriptionFile description;
	private Server server;
	private File dataFolder;
	private Configuration config;
	
	/** Called by the Server once it has created the plug-in, before onEnable. */
	public final void init(PluginDescriptionFile description, Server server, File dataFolder)
	{
		this.description = description;
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
	
	public Server getServer()
	{
		return server;
	}
	
	public PluginDescriptionFile getDescription()
	{
		return description;
	}
	
	/** Loaded once: the data folder's config.yml, over the plug-in's own config.yml as defaults. */
	public Configuration getConfig()
	{
		if (config == null)
		{
			File file = new File(dataFolder, "config.yml");
			try
			{
				config = new Configuration(file.exists() ? Files.newInputStream(file.toPath()) : null,
						getClass().getClassLoader().getResourceAsStream("config.yml"));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
