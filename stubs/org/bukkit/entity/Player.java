// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity
{
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<String>();
	
	public PlayerInventory getInventory()
	{
		return inventory;
	}
	
	public ItemStack getItemInHand()
	{
		ItemStack held = inventory.getItem(0);
		return held == null ? new ItemStack(Material.AIR) : held;
	}
	
	public void sendMessage(String message)
	{
		messages.add(message);
	}
	
	/** What the player was told, oldest first. */
	public List<String> getMessages()
	{
		return messages;
	}
}
