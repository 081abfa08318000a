// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Numbered slots, slot 0 being the hand, and four armour slots.
 */
public class PlayerInventory
{
	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack[] armour = new ItemStack[4];
	
	public int getSize()
	{
		return slots.length;
	}
	
	public ItemStack getItem(int slot)
	{
		return slots[slot];
	}
	
	public void setItem(int slot, ItemStack item)
	{
		slots[slot] = item;
	}
	
	public HashMap<Integer, ItemStack> all(Material material)
	{
		HashMap<Integer, ItemStack> found = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < slots.length; i++)
		{
			if (slots[i] != null && slots[i].getType() == material) found.put(i, slots[i]);
		}
		return found;
	}
	
	public ItemStack[] getArmorContents()
	{
		return armour.clone();
	}
	
	public void setArmorContents(ItemStack[] items)
	{
		armour = items.clone();
	}
}
