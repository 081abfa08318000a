// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.event;

public interface Listener
{
}
