// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit;

public enum ChatColor
{
	DARK_AQUA('3');
	
	private final char code;
	
	ChatColor(char code)
	{
		this.code = code;
	}
	
	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
