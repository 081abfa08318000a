// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
	
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
		}
	}
	
	/** Calls each registered handler whose parameter type accepts the event. */
	public void callEvent(Event event)
	{
		for (Map.Entry<Listener, Method> handler : handlers)
		{
			if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
			try
			{
				handler.getValue().invoke(handler.getKey(), event);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
