// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.entity;

public class Arrow extends Entity
{
	private final Entity shooter;
	
	public Arrow(Entity shooter)
	{
		this.shooter = shooter;
	}
	
	public Entity getShooter()
	{
		return shooter;
	}
}
