/*
 * Classifies item stacks by exact Material comparison for the enchanting logic. The checks for
 * each kind (axe, pickaxe, sword, shovel, bow, helmet and so on) each test a fixed set of
 * materials. isTool, isWeapon and isArmour combine them into the three categories that the
 * plugin's chance getters use. The tier checks at the end group items by what they are made of.
 * The item passed in must be non-null, since every check calls getType on it.
 */
package zenvero.autoequipmentenchantment;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Util
{

	// Static methods
	static boolean isAxe(ItemStack item)
	{
		// Only the enum value is compared; the stack's amount and its existing enchantments play
		// no part.
		Material mat = item.getType();
		return mat.equals(Material.WOOD_AXE) || mat.equals(Material.STONE_AXE) || mat.equals(Material.IRON_AXE) || mat.equals(Material.GOLD_AXE) || mat.equals(Material.DIAMOND_AXE);
	}
	
	static boolean isPick(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.WOOD_PICKAXE) || mat.equals(Material.STONE_PICKAXE) || mat.equals(Material.IRON_PICKAXE) || mat.equals(Material.GOLD_PICKAXE) || mat.equals(Material.DIAMOND_PICKAXE);
	}
	
	static boolean isSword(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.WOOD_SWORD) || mat.equals(Material.STONE_SWORD) || mat.equals(Material.IRON_SWORD) || mat.equals(Material.GOLD_SWORD) || mat.equals(Material.DIAMOND_SWORD);
	}
	
	static boolean isShovel(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.WOOD_SPADE) || mat.equals(Material.STONE_SPADE) || mat.equals(Material.IRON_SPADE) || mat.equals(Material.GOLD_SPADE) || mat.equals(Material.DIAMOND_SPADE);
	}
	
	/**
	 * The bow has one material, so it forms its own kind and counts as a weapon through isWeapon.
	 */
	static boolean isBow(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.BOW);
	}
	
	static boolean isHelmet(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.LEATHER_HELMET) || mat.equals(Material.IRON_HELMET) || mat.equals(Material.GOLD_HELMET) || mat.equals(Material.DIAMOND_HELMET) || mat.equals(Material.CHAINMAIL_HELMET);
	}
	
	static boolean isChestplate(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.LEATHER_CHESTPLATE) || mat.equals(Material.IRON_CHESTPLATE) || mat.equals(Material.GOLD_CHESTPLATE) || mat.equals(Material.DIAMOND_CHESTPLATE) || mat.equals(Material.CHAINMAIL_CHESTPLATE);
	}
	
	static boolean isLeggings(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.LEATHER_LEGGINGS) || mat.equals(Material.IRON_LEGGINGS) || mat.equals(Material.GOLD_LEGGINGS) || mat.equals(Material.DIAMOND_LEGGINGS) || mat.equals(Material.CHAINMAIL_LEGGINGS);
	}
	
	static boolean isBoots(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.LEATHER_BOOTS) || mat.equals(Material.IRON_BOOTS) || mat.equals(Material.GOLD_BOOTS) || mat.equals(Material.DIAMOND_BOOTS) || mat.equals(Material.CHAINMAIL_BOOTS);
	}
	
	/**
	 * Swords and bows are left out here, so a bow never qualifies for the tool chance.
	 */
	static boolean isTool(ItemStack item)
	{
		return isAxe(item) || isPick(item) || isShovel(item);
	}
	
	static boolean isWeapon(ItemStack item)
	{
		return isSword(item) || isBow(item);
	}
	
	/**
	 * Chainmail pieces count as armour through the helmet, chestplate, leggings and boots checks.
	 */
	static boolean isArmour(ItemStack item)
	{
		return isHelmet(item) || isChestplate(item) || isLeggings(item) || isBoots(item);
	}
	
	/**
	 * Wood and stone cover tools and swords only and leather covers armour only; iron, gold and
	 * diamond cover both, and chainmail matches none of the tier checks.
	 */
	static boolean isWooden(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.WOOD_AXE) || mat.equals(Material.WOOD_PICKAXE) || mat.equals(Material.WOOD_SPADE) || mat.equals(Material.WOOD_SWORD);
	}
	
	static boolean isLeather(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.LEATHER_HELMET) || mat.equals(Material.LEATHER_CHESTPLATE) || mat.equals(Material.LEATHER_LEGGINGS) || mat.equals(Material.LEATHER_BOOTS);
	}
	
	static boolean isStone(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.STONE_AXE) || mat.equals(Material.STONE_PICKAXE) || mat.equals(Material.STONE_SPADE) || mat.equals(Material.STONE_SWORD);
	}
	
	static boolean isIron(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.IRON_AXE) || mat.equals(Material.IRON_PICKAXE) || mat.equals(Material.IRON_SPADE) || mat.equals(Material.IRON_SWORD)
				|| mat.equals(Material.IRON_HELMET) || mat.equals(Material.IRON_CHESTPLATE) || mat.equals(Material.IRON_LEGGINGS) || mat.equals(Material.IRON_BOOTS);
	}
	
	static boolean isGold(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.GOLD_AXE) || mat.equals(Material.GOLD_PICKAXE) || mat.equals(Material.GOLD_SPADE) || mat.equals(Material.GOLD_SWORD)
				|| mat.equals(Material.GOLD_HELMET) || mat.equals(Material.GOLD_CHESTPLATE) || mat.equals(Material.GOLD_LEGGINGS) || mat.equals(Material.GOLD_BOOTS);
	}
	
	static boolean isDiamond(ItemStack item)
	{
		Material mat = item.getType();
		return mat.equals(Material.DIAMOND_AXE) || mat.equals(Material.DIAMOND_PICKAXE) || mat.equals(Material.DIAMOND_SPADE) || mat.equals(Material.DIAMOND_SWORD)
				|| mat.equals(Material.DIAMOND_HELMET) || mat.equals(Material.DIAMOND_CHESTPLATE) || mat.equals(Material.DIAMOND_LEGGINGS) || mat.equals(Material.DIAMOND_BOOTS);
	}
	//end Static methods
}
