/*
 * Holds the enchanting rules and applies them to items that AEEListener passes in. On enable it
 * reads a percentage chance for each item material from the configuration into probabilityMap and
 * registers the listener. The listener asks one of the three chance getters, rolls against the
 * result, and on success calls addEnchantment. addEnchantment gathers every enchantment the item
 * can take next through getValidEnchants, which consults conflictingEnchants, then draws one at
 * random weighted by enchantWeights and raises its level by one. The two lookup maps are built at
 * construction, but probabilityMap is filled only when onEnable runs, so before that the getters
 * return 0 for every item.
 */
package zenvero.autoequipmentenchantment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoEquipmentEnchantment extends JavaPlugin
{
	// Fields:
	protected final static Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Percentage chance for each item material; the listener compares it with nextDouble()*100, so
	 * 25.0 enchants on about one roll in four and 100 or more on every roll. A material with no
	 * entry reads as 0 in the getters.
	 */
	private final Map<Material, Double> probabilityMap = new EnumMap<Material, Double>(Material.class);
	/**
	 * Relative draw weights for addEnchantment: when both are valid, an enchantment with weight 10
	 * is ten times as likely to be drawn as one with weight 1.
	 */
	private final Map<Enchantment, Integer> enchantWeights = setupEnchantWeights();
	/**
	 * For each enchantment, the enchantments that block it when they are already on the item; a
	 * null or absent entry means nothing blocks it.
	 */
	private final Map<Enchantment, List<Enchantment>> conflictingEnchants = setupConflicts();
	// end Fields.

	@Override
	public void onEnable()
	{
		// Load config
		loadConfiguration();
		
		// Set up Event Listeners:
		getServer().getPluginManager().registerEvents(new AEEListener(this), this);
		
		// end Event Listeners

		logger.info(String.format("[%1$s] %1$s enabled.", getDescription().getName()));
	}
	
	@Override
	public void onDisable()
	{
		

		logger.info(String.format("[%1$s] %1$s disabled.", getDescription().getName()));
	}
	
	/**
	 * Copying defaults and saving first writes any keys missing from the file, so the reads below
	 * see the default values; a key found in neither the file nor the defaults reads as 0.
	 */
	private void loadConfiguration()
	{
		// Make sure default values are used if no .yml is found
		getConfig().options().copyDefaults(true);
		
		// Make sure the file is saved after any changes
		saveConfig();
		
		// Load the configuration
		Configuration config = getConfig();
		
		// Keys are grouped by material tier and then item kind, e.g. "wood.axe" for
		// Material.WOOD_AXE.
		probabilityMap.put(Material.WOOD_AXE, config.getDouble("wood.axe"));
		probabilityMap.put(Material.WOOD_PICKAXE, config.getDouble("wood.pick"));
		probabilityMap.put(Material.WOOD_SPADE, config.getDouble("wood.shovel"));
		probabilityMap.put(Material.WOOD_SWORD, config.getDouble("wood.sword"));
		probabilityMap.put(Material.STONE_AXE, config.getDouble("stone.axe"));
		probabilityMap.put(Material.STONE_PICKAXE, config.getDouble("stone.pick"));
		probabilityMap.put(Material.STONE_SPADE, config.getDouble("stone.shovel"));
		probabilityMap.put(Material.STONE_SWORD, config.getDouble("stone.sword"));
		probabilityMap.put(Material.IRON_AXE, config.getDouble("iron.axe"));
		probabilityMap.put(Material.IRON_PICKAXE, config.getDouble("iron.pick"));
		probabilityMap.put(Material.IRON_SPADE, config.getDouble("iron.shovel"));
		probabilityMap.put(Material.IRON_SWORD, config.getDouble("iron.sword"));
		probabilityMap.put(Material.GOLD_AXE, config.getDouble("gold.axe"));
		probabilityMap.put(Material.GOLD_PICKAXE, config.getDouble("gold.pick"));
		probabilityMap.put(Material.GOLD_SPADE, config.getDouble("gold.shovel"));
		probabilityMap.put(Material.GOLD_SWORD, config.getDouble("gold.sword"));
		probabilityMap.put(Material.DIAMOND_AXE, config.getDouble("diamond.axe"));
		probabilityMap.put(Material.DIAMOND_PICKAXE, config.getDouble("diamond.pick"));
		probabilityMap.put(Material.DIAMOND_SPADE, config.getDouble("diamond.shovel"));
		probabilityMap.put(Material.DIAMOND_SWORD, config.getDouble("diamond.sword"));
		// The bow has a single top-level key because it comes in no material tiers.
		probabilityMap.put(Material.BOW, config.getDouble("bow"));
		probabilityMap.put(Material.LEATHER_HELMET, config.getDouble("leather.helmet"));
		probabilityMap.put(Material.LEATHER_CHESTPLATE, config.getDouble("leather.chestplate"));
		probabilityMap.put(Material.LEATHER_LEGGINGS, config.getDouble("leather.leggings"));
		probabilityMap.put(Material.LEATHER_BOOTS, config.getDouble("leather.boots"));
		probabilityMap.put(Material.IRON_HELMET, config.getDouble("iron.helmet"));
		probabilityMap.put(Material.IRON_CHESTPLATE, config.getDouble("iron.chestplate"));
		probabilityMap.put(Material.IRON_LEGGINGS, config.getDouble("iron.leggings"));
		probabilityMap.put(Material.IRON_BOOTS, config.getDouble("iron.boots"));
		probabilityMap.put(Material.GOLD_HELMET, config.getDouble("gold.helmet"));
		probabilityMap.put(Material.GOLD_CHESTPLATE, config.getDouble("gold.chestplate"));
		probabilityMap.put(Material.GOLD_LEGGINGS, config.getDouble("gold.leggings"));
		probabilityMap.put(Material.GOLD_BOOTS, config.getDouble("gold.boots"));
		probabilityMap.put(Material.DIAMOND_HELMET, config.getDouble("diamond.helmet"));
		probabilityMap.put(Material.DIAMOND_CHESTPLATE, config.getDouble("diamond.chestplate"));
		probabilityMap.put(Material.DIAMOND_LEGGINGS, config.getDouble("diamond.leggings"));
		probabilityMap.put(Material.DIAMOND_BOOTS, config.getDouble("diamond.boots"));
		probabilityMap.put(Material.CHAINMAIL_HELMET, config.getDouble("chainmail.helmet"));
		probabilityMap.put(Material.CHAINMAIL_CHESTPLATE, config.getDouble("chainmail.chestplate"));
		probabilityMap.put(Material.CHAINMAIL_LEGGINGS, config.getDouble("chainmail.leggings"));
		probabilityMap.put(Material.CHAINMAIL_BOOTS, config.getDouble("chainmail.boots"));
	}
	
	/**
	 * Called from a field initialiser during construction, so it must not rely on fields declared
	 * after it.
	 */
	private Map<Enchantment, Integer> setupEnchantWeights()
	{
		Map<Enchantment, Integer> weights = new HashMap<Enchantment, Integer>();
		
		weights.put(Enchantment.ARROW_DAMAGE, 10);
		weights.put(Enchantment.ARROW_FIRE, 2);
		weights.put(Enchantment.ARROW_INFINITE, 1);
		weights.put(Enchantment.ARROW_KNOCKBACK, 2);
		weights.put(Enchantment.DAMAGE_ALL, 10);
		weights.put(Enchantment.DAMAGE_ARTHROPODS, 5);
		weights.put(Enchantment.DAMAGE_UNDEAD, 5);
		weights.put(Enchantment.DIG_SPEED, 10);
		weights.put(Enchantment.DURABILITY, 5);
		weights.put(Enchantment.FIRE_ASPECT, 2);
		weights.put(Enchantment.KNOCKBACK, 5);
		weights.put(Enchantment.LOOT_BONUS_BLOCKS, 2);
		weights.put(Enchantment.LOOT_BONUS_MOBS, 2);
		weights.put(Enchantment.OXYGEN, 2);
		weights.put(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
		weights.put(Enchantment.PROTECTION_EXPLOSIONS, 2);
		weights.put(Enchantment.PROTECTION_FALL, 5);
		weights.put(Enchantment.PROTECTION_FIRE, 5);
		weights.put(Enchantment.PROTECTION_PROJECTILE, 5);
		weights.put(Enchantment.SILK_TOUCH, 1);
		weights.put(Enchantment.WATER_WORKER, 2);
		
		return weights;
	}
	
	/**
	 * Builds the conflict lists by reusing one scratch list. Each member of a group is stored with
	 * the other members of its group, and every stored value is a fresh copy, so later edits to
	 * temp leave it unchanged.
	 */
	private Map<Enchantment, List<Enchantment>> setupConflicts()
	{
		Map<Enchantment, List<Enchantment>> conflicts = new HashMap<Enchantment, List<Enchantment>>();
		
		List<Enchantment> temp = new ArrayList<Enchantment>();
		
		temp.add(Enchantment.DAMAGE_ARTHROPODS);
		temp.add(Enchantment.DAMAGE_UNDEAD);
		conflicts.put(Enchantment.DAMAGE_ALL, new ArrayList<Enchantment>(temp));
		
		// Swapping one entry turns [ARTHROPODS, UNDEAD] into [UNDEAD, ALL] for DAMAGE_ARTHROPODS,
		// then into [ALL, ARTHROPODS] for DAMAGE_UNDEAD, so no list contains its own key.
		temp.remove(Enchantment.DAMAGE_ARTHROPODS);
		temp.add(Enchantment.DAMAGE_ALL);
		conflicts.put(Enchantment.DAMAGE_ARTHROPODS, new ArrayList<Enchantment>(temp));
		
		temp.remove(Enchantment.DAMAGE_UNDEAD);
		temp.add(Enchantment.DAMAGE_ARTHROPODS);
		conflicts.put(Enchantment.DAMAGE_UNDEAD, new ArrayList<Enchantment>(temp));
		
		// Null marks an enchantment that nothing blocks; doesNotConflict returns true for these at
		// once.
		conflicts.put(Enchantment.DIG_SPEED, null);
		conflicts.put(Enchantment.DURABILITY, null);
		conflicts.put(Enchantment.FIRE_ASPECT, null);
		conflicts.put(Enchantment.KNOCKBACK, null);
		
		temp.clear();
		
		// LOOT_BONUS_BLOCKS and SILK_TOUCH block each other; the reverse entry is set further
		// down.
		temp.add(Enchantment.SILK_TOUCH);
		conflicts.put(Enchantment.LOOT_BONUS_BLOCKS, new ArrayList<Enchantment>(temp));
		
		conflicts.put(Enchantment.LOOT_BONUS_MOBS, null);
		conflicts.put(Enchantment.OXYGEN, null);
		
		temp.clear();
		
		temp.add(Enchantment.PROTECTION_EXPLOSIONS);
		temp.add(Enchantment.PROTECTION_FALL);
		temp.add(Enchantment.PROTECTION_FIRE);
		temp.add(Enchantment.PROTECTION_PROJECTILE);
		conflicts.put(Enchantment.PROTECTION_ENVIRONMENTAL, new ArrayList<Enchantment>(temp));
		
		// Same rotation as the damage group: after four swaps each protection type lists the other
		// four, e.g. PROTECTION_FALL gets [FIRE, PROJECTILE, ENVIRONMENTAL, EXPLOSIONS].
		temp.remove(Enchantment.PROTECTION_EXPLOSIONS);
		temp.add(Enchantment.PROTECTION_ENVIRONMENTAL);
		conflicts.put(Enchantment.PROTECTION_EXPLOSIONS, new ArrayList<Enchantment>(temp));
		
		temp.remove(Enchantment.PROTECTION_FALL);
		temp.add(Enchantment.PROTECTION_EXPLOSIONS);
		conflicts.put(Enchantment.PROTECTION_FALL, new ArrayList<Enchantment>(temp));
		
		temp.remove(Enchantment.PROTECTION_FIRE);
		temp.add(Enchantment.PROTECTION_FALL);
		conflicts.put(Enchantment.PROTECTION_FIRE, new ArrayList<Enchantment>(temp));
		
		temp.remove(Enchantment.PROTECTION_PROJECTILE);
		temp.add(Enchantment.PROTECTION_FIRE);
		conflicts.put(Enchantment.PROTECTION_PROJECTILE, new ArrayList<Enchantment>(temp));
		
		temp.clear();
		temp.add(Enchantment.LOOT_BONUS_BLOCKS);
		
		conflicts.put(Enchantment.SILK_TOUCH, new ArrayList<Enchantment>(temp));
		conflicts.put(Enchantment.WATER_WORKER, null);
		
		return conflicts;
	}
	
	/**
	 * Returns 0 for any item that isn't an axe, pickaxe or shovel, so a sword, a bow or an empty
	 * hand never gets the block-break roll.
	 */
	public double getToolEnchantChance(ItemStack item)
	{
		// Is it a tool?
		if (!Util.isTool(item)) return 0.0;
		
		Double dbl = probabilityMap.get(item.getType());
		return dbl == null ? 0.0 : dbl.doubleValue();
	}
	
	/**
	 * Swords and bows both qualify; the listener uses this for melee hits and for the bow it finds
	 * after an arrow hit.
	 */
	public double getWeaponEnchantChance(ItemStack item)
	{
		// Is it a weapon?
		if (!Util.isWeapon(item)) return 0.0;
		
		Double dbl = probabilityMap.get(item.getType());
		return dbl == null ? 0.0 : dbl.doubleValue();
	}
	
	public double getArmourEnchantChance(ItemStack item)
	{
		// Is it armour?
		if (!Util.isArmour(item)) return 0.0;
		
		Double dbl = probabilityMap.get(item.getType());
		return dbl == null ? 0.0 : dbl.doubleValue();
	}
	
	/**
	 * Returns false only when no enchantment can be added; otherwise it changes the item and
	 * returns true, which the listener uses to decide whether to message the player.
	 */
	public boolean addEnchantment(ItemStack item)
	{
		// Find out what enchantments are valid for the given item and test if there are none
		Map<Enchantment, Integer> validEnchants = getValidEnchants(item);
		if (validEnchants.isEmpty()) return false;
		
		// Randomly determine which one it should be
		Random rand = new Random();
		Enchantment[] enchantArray = new Enchantment[validEnchants.keySet().size()];
		enchantArray = validEnchants.keySet().toArray(enchantArray);
		
		// Weight the enchantments
		List<Enchantment> weightedEnchants = new ArrayList<Enchantment>();
		
		// Each valid enchantment is added as many times as its weight, so a uniform pick over the
		// list is a weighted pick. With DAMAGE_ALL (10), KNOCKBACK (5) and DURABILITY (5) valid,
		// the list has 20 entries and DAMAGE_ALL wins half the time.
		for (int i = 0; i < enchantArray.length; i++)
		{
			for (int count = enchantWeights.get(enchantArray[i]).intValue(); count > 0; count--)
			{
				weightedEnchants.add(enchantArray[i]);
			}
		}
		
		int randInt = rand.nextInt(weightedEnchants.size());
		Enchantment selectedEnchant = weightedEnchants.get(randInt);
		// The level stored by getValidEnchants is one above the current level, so this upgrades an
		// existing enchantment instead of adding a second copy.
		item.addEnchantment(selectedEnchant, validEnchants.get(selectedEnchant).intValue());
		
		return true;
	}
	
	/**
	 * Maps each enchantment the item can take next to the level it would get; an empty map means
	 * every applicable enchantment is at its maximum or blocked.
	 */
	private Map<Enchantment, Integer> getValidEnchants(ItemStack item)
	{
		Map<Enchantment, Integer> validEnchants = new HashMap<Enchantment, Integer>();
		
		// Go through all the enchants and add them to valid enchants if they match
		// Check that it can enchantment item, does not conflict with any enchantments on the item and test if the current level is less than max
		Enchantment[] allEnchants = Enchantment.values();
		
		for (int i = 0; i < allEnchants.length; i++)
		{
			// An enchantment already on the item passes the conflict check against itself because
			// no list contains its own key, which lets it be upgraded.
			if (allEnchants[i].canEnchantItem(item) && doesNotConflict(item, allEnchants[i]))
			{
				// An enchantment the item lacks reads as level 0 and is offered at level 1; one
				// already at its maximum gives max+1 and is dropped by the test below.
				int newLvl = item.getEnchantmentLevel(allEnchants[i]) + 1;
				
				if (newLvl <= allEnchants[i].getMaxLevel())
				{
					validEnchants.put(allEnchants[i], newLvl);
				}
			}
		}
		
		return validEnchants;
	}
	
	/**
	 * Returns false as soon as any enchantment already on the item appears in the candidate's
	 * conflict list.
	 */
	private boolean doesNotConflict(ItemStack item, Enchantment enchantment)
	{
		List<Enchantment> conflicting = conflictingEnchants.get(enchantment);
		if (conflicting == null) return true;
		
		Set<Enchantment> current = item.getEnchantments().keySet();
		
		for (Enchantment e : current)
		{
			if (conflicting.contains(e))
			{
				return false;
			}
		}
		
		return true;
	}
}
