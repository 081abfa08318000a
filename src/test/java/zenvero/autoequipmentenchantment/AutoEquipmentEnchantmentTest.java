/*
 * Drives the plug-in end to end through the event path: each test writes a config.yml, enables the
 * plug-in through Server, fires block-break and damage events through the PluginManager, and
 * checks enchantment levels and the chat messages sent. Chances of 100 or 0 make every outcome
 * certain rather than random. start must run before any event, because it sets plugin and events.
 * JUnit builds a new instance per test, so player, inventory and mob begin empty each time.
 */
package zenvero.autoequipmentenchantment;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plug-in on the stand-in server, with chances of 100 (always) or 0 (never) set in the
 * data folder's config.yml.
 */
class AutoEquipmentEnchantmentTest
{
	/**
	 * JUnit supplies a fresh empty directory for each test, so no config file carries over from
	 * one test to the next.
	 */
	@TempDir
	File folder;
	
	private final Player player = new Player();
	/**
	 * This is the same inventory the player reads from, so setItem here changes what the plug-in
	 * finds in hand (slot 0) and in the other slots.
	 */
	private final PlayerInventory inventory = player.getInventory();
	private final Entity mob = new Entity();
	private AutoEquipmentEnchantment plugin;
	private PluginManager events;
	
	/**
	 * The folder must match plugins/<name> from plugin.yml, which Server uses as the data folder.
	 * With any other path, the plug-in would find no file and run on its defaults alone.
	 */
	private File start(String config) throws Exception
	{
		File file = new File(folder, "plugins/AutoEquipmentEnchantment/config.yml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), config);
		Server server = new Server(folder);
		plugin = (AutoEquipmentEnchantment) server.enablePlugin();
		events = server.getPluginManager();
		return file;
	}
	
	private ItemStack hold(Material material)
	{
		ItemStack item = new ItemStack(material);
		inventory.setItem(0, item);
		return item;
	}
	
	/**
	 * Sums the levels over all enchantments, so each raise adds exactly 1; for example, DAMAGE_ALL
	 * 5 plus KNOCKBACK 2 gives 7.
	 */
	private static int levels(ItemStack item)
	{
		return item.getEnchantments().values().stream().mapToInt(Integer::intValue).sum();
	}
	
	/**
	 * DARK_AQUA prints as the section sign followed by '3', so the expected text includes that
	 * colour code.
	 */
	private static String told(String what)
	{
		return ChatColor.DARK_AQUA + "Your " + what + " received an enchantment";
	}
	
	@Test
	void enablingWritesEveryDefaultAndUsesTheUsersValues() throws Exception
	{
		// Only two keys are given, and the saved file is expected to have all 41 after enabling.
		File file = start("wood:\n  pick: 0\niron:\n  pick: 100\n");
		
		Map<String, Object> saved = new Yaml().load(Files.readString(file.toPath()));
		int keys = 0;
		// Counts keys one level deep: a group map such as wood counts its entries, and a top-level
		// scalar such as bow counts as 1.
		for (Object group : saved.values()) keys += group instanceof Map ? ((Map<?, ?>) group).size() : 1;
		assertEquals(41, keys);
		for (Material material : Material.values())
		{
			ItemStack item = new ItemStack(material);
			// Takes the highest of the three getters, so the check holds whichever category the
			// material belongs to.
			double chance = Math.max(plugin.getToolEnchantChance(item), Math.max(plugin.getWeaponEnchantChance(item), plugin.getArmourEnchantChance(item)));
			// Besides AIR and the two picks that were set, every material expects 10, so every
			// default chance that is not overridden must be 10.
			double expected = material == Material.AIR || material == Material.WOOD_PICKAXE ? 0 : material == Material.IRON_PICKAXE ? 100 : 10;
			assertEquals(expected, chance, material.name());
		}
		
		ItemStack pickaxe = hold(Material.WOOD_PICKAXE);
		// Twenty breaks at a chance of 0 must still leave no levels and no messages.
		for (int i = 0; i < 20; i++) events.callEvent(new BlockBreakEvent(player));
		assertEquals(0, levels(pickaxe));
		assertEquals(List.of(), player.getMessages());
	}
	
	@Test
	void toolInHandGainsALevelOnAnUncancelledBlockBreakAndNothingElseDoes() throws Exception
	{
		start("iron:\n  pick: 100\n  sword: 100\n");
		ItemStack pickaxe = hold(Material.IRON_PICKAXE);
		BlockBreakEvent cancelled = new BlockBreakEvent(player);
		cancelled.setCancelled(true);
		// The cancelled break comes first and must be ignored, which leaves the single uncancelled
		// break to give level 1.
		events.callEvent(cancelled);
		events.callEvent(new BlockBreakEvent(player));
		assertEquals(1, levels(pickaxe));
		
		ItemStack sword = hold(Material.IRON_SWORD);
		events.callEvent(new BlockBreakEvent(player));
		// With slot 0 empty, getItemInHand yields an AIR stack, so this break, like the one with
		// the sword, must raise nothing.
		inventory.setItem(0, null);
		events.callEvent(new BlockBreakEvent(player));
		assertEquals(0, levels(sword));
		assertEquals(List.of(told("tool")), player.getMessages());
	}
	
	@Test
	void weaponInHandGainsALevelOnAnUncancelledMeleeHit() throws Exception
	{
		start("diamond:\n  sword: 100\n");
		ItemStack sword = hold(Material.DIAMOND_SWORD);
		// The variable is typed as the parent class but built as the by-entity event, which is the
		// type the melee handler receives.
		EntityDamageEvent cancelled = new EntityDamageByEntityEvent(player, mob);
		cancelled.setCancelled(true);
		events.callEvent(cancelled);
		events.callEvent(new EntityDamageByEntityEvent(player, mob));
		assertEquals(1, levels(sword));
		assertEquals(List.of(told("weapon")), player.getMessages());
	}
	
	@Test
	void arrowHitRaisesTheBowInHandElseTheBowInTheHighestSlot() throws Exception
	{
		start("bow: 100\n");
		ItemStack inHand = hold(Material.BOW);
		ItemStack lower = new ItemStack(Material.BOW);
		ItemStack higher = new ItemStack(Material.BOW);
		inventory.setItem(3, lower);
		inventory.setItem(20, higher);
		// The bow in hand takes the raise, even though bows also sit in slots 3 and 20.
		events.callEvent(new EntityDamageByEntityEvent(new Arrow(player), mob));
		assertEquals(1, levels(inHand));
		assertEquals(0, levels(higher));
		
		inventory.setItem(0, null);
		// With the hand empty, slot 20 wins over slot 3, because the highest slot is chosen.
		events.callEvent(new EntityDamageByEntityEvent(new Arrow(player), mob));
		assertEquals(1, levels(higher));
		assertEquals(0, levels(lower));
		assertEquals(List.of(told("weapon"), told("weapon")), player.getMessages());
	}
	
	@Test
	void oneWornPieceGainsALevelOnlyWhenAnEntityDoesTheDamage() throws Exception
	{
		start("iron:\n  helmet: 100\n  boots: 100\n");
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		// Index 0 holds the boots and index 3 holds the helmet.
		inventory.setArmorContents(new ItemStack[] { boots, null, null, helmet });
		// A plain damage event has no damager, so nothing may be raised.
		events.callEvent(new EntityDamageEvent(player));
		assertEquals(0, levels(helmet) + levels(boots));
		
		events.callEvent(new EntityDamageByEntityEvent(mob, player));
		// Both pieces are at 100, yet the sum of 1 means exactly one piece rises per hit.
		assertEquals(1, levels(helmet) + levels(boots));
		assertEquals(List.of(told("armour")), player.getMessages());
	}
	
	@Test
	void itemsRiseToEveryFittingMaxOutsideTheirConflictGroupsThenStop() throws Exception
	{
		start("diamond:\n  sword: 100\n  pick: 100\n  helmet: 100\n");
		ItemStack sword = hold(Material.DIAMOND_SWORD);
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
		for (int i = 0; i < 20; i++) events.callEvent(new EntityDamageByEntityEvent(player, mob));
		// DAMAGE_ALL reaches 5 while DAMAGE_UNDEAD and DAMAGE_ARTHROPODS never appear, so the
		// three exclude each other. That is 4+2+2+3 = 11 raises, and the remaining hits change
		// nothing.
		assertEquals(Map.of(Enchantment.DAMAGE_ALL, 5, Enchantment.KNOCKBACK, 2, Enchantment.FIRE_ASPECT, 2, Enchantment.LOOT_BONUS_MOBS, 3), sword.getEnchantments());
		assertEquals(11, player.getMessages().size());
		
		ItemStack pickaxe = hold(Material.DIAMOND_PICKAXE);
		pickaxe.addEnchantment(Enchantment.SILK_TOUCH, 1);
		for (int i = 0; i < 20; i++) events.callEvent(new BlockBreakEvent(player));
		// Preset SILK_TOUCH keeps LOOT_BONUS_BLOCKS out; DIG_SPEED 5 and DURABILITY 3 add 8 more
		// messages.
		assertEquals(Map.of(Enchantment.SILK_TOUCH, 1, Enchantment.DIG_SPEED, 5, Enchantment.DURABILITY, 3), pickaxe.getEnchantments());
		
		ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
		inventory.setArmorContents(new ItemStack[] { null, null, null, helmet });
		for (int i = 0; i < 20; i++) events.callEvent(new EntityDamageByEntityEvent(mob, player));
		Map<Enchantment, Integer> gained = new EnumMap<Enchantment, Integer>(helmet.getEnchantments());
		assertEquals(3, gained.remove(Enchantment.OXYGEN));
		assertEquals(1, gained.remove(Enchantment.WATER_WORKER));
		// Only one of the five protections, at its max
		assertEquals(List.of(4), List.copyOf(gained.values()));
		// 11 from the sword, 8 from the pickaxe and 3+1+4 = 8 from the helmet make 27.
		assertEquals(27, player.getMessages().size());
	}
}
