// Stand-in for the Bukkit API: only what the plug-in calls, written for this project.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment
{
	PROTECTION_ENVIRONMENTAL(4, Enchantment.ARMOUR),
	PROTECTION_FIRE(4, Enchantment.ARMOUR),
	PROTECTION_EXPLOSIONS(4, Enchantment.ARMOUR),
	PROTECTION_PROJECTILE(4, Enchantment.ARMOUR),
	PROTECTION_FALL(4, "_BOOTS"),
	OXYGEN(3, "_HELMET"),
	WATER_WORKER(1, "_HELMET"),
	DAMAGE_ALL(5, "_SWORD"),
	DAMAGE_UNDEAD(5, "_SWORD"),
	DAMAGE_ARTHROPODS(5, "_SWORD"),
	KNOCKBACK(2, "_SWORD"),
	FIRE_ASPECT(2, "_SWORD"),
	LOOT_BONUS_MOBS(3, "_SWORD"),
	DIG_SPEED(5, Enchantment.TOOL),
	SILK_TOUCH(1, Enchantment.TOOL),
	DURABILITY(3, Enchantment.TOOL),
	LOOT_BONUS_BLOCKS(3, Enchantment.TOOL),
	ARROW_DAMAGE(5, "BOW"),
	ARROW_KNOCKBACK(2, "BOW"),
	ARROW_FIRE(1, "BOW"),
	ARROW_INFINITE(1, "BOW");
	
	/** Endings of the material names that each enchantment fits. */
	private static final String ARMOUR = "_HELMET|_CHESTPLATE|_LEGGINGS|_BOOTS";
	private static final String TOOL = "_AXE|_PICKAXE|_SPADE";
	
	private final int maxLevel;
	private final String fits;
	
	Enchantment(int maxLevel, String fits)
	{
		this.maxLevel = maxLevel;
		this.fits = fits;
	}
	
	public int getMaxLevel()
	{
		return maxLevel;
	}
	
	public boolean canEnchantItem(ItemStack item)
	{
		// Fit here is the material name's ending, such as IRON_PICKAXE matching _PICKAXE; Bukkit
		// asks the game's own enchantment rules instead.
		return item.getType().name().matches(".*(" + fits + ")");
	}
}
