// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack
{
	private final Material type;
	private final Map<Enchantment, Integer> enchantments = new EnumMap<Enchantment, Integer>(Enchantment.class);
	
	public ItemStack(Material type)
	{
		this.type = type;
	}
	
	public Material getType()
	{
		return type;
	}
	
	public Map<Enchantment, Integer> getEnchantments()
	{
		// Returns a live read-only view that shows later additions, whereas Bukkit hands back a
		// copy.
		return Collections.unmodifiableMap(enchantments);
	}
	
	public int getEnchantmentLevel(Enchantment enchantment)
	{
		return enchantments.getOrDefault(enchantment, 0);
	}
	
	public void addEnchantment(Enchantment enchantment, int level)
	{
		if (!enchantment.canEnchantItem(this) || level < 1 || level > enchantment.getMaxLevel())
		{
			throw new IllegalArgumentException(enchantment + " " + level + " does not fit " + type);
		}
		enchantments.put(enchantment, level);
	}
}
