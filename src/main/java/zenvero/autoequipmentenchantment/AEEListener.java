package zenvero.autoequipmentenchantment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Grants random enchantments to the held tool on a block break, to the weapon on a hit, and to one
 * worn armour piece when a player is damaged.
 */
public class AEEListener implements Listener
{
	// Fields:
	private AutoEquipmentEnchantment plugin;
	// end Fields.
	
	public AEEListener(AutoEquipmentEnchantment plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBlockBreak (BlockBreakEvent event)
	{
		// A break that another plug-in cancelled never happened
		if (event.isCancelled()) return;
		
		Player p = event.getPlayer();
		if (p == null) return;
		
		// Get what the player is holding
		ItemStack item = p.getItemInHand();
		
		// Check if it should receive an enchantment
		double chance = plugin.getToolEnchantChance(item);
		if (chance <= 0) return;
		// Chance is a percentage. At 100 or above it always passes; otherwise a roll in [0,100)
		// must not exceed it, so 25 passes about a quarter of the time.
		if (chance < 100 && new Random().nextDouble()*100 > chance) return;
		
		// Try to enchant
		if (plugin.addEnchantment(item))
		{
			// Display
			p.sendMessage(ChatColor.DARK_AQUA + "Your tool received an enchantment");
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityDamage(EntityDamageEvent event)
	{
		// Damage that another plug-in cancelled never happened
		if (event.isCancelled()) return;
		
		// Only damage caused by another entity counts, so falls, fire and the like are ignored.
		if (!(event instanceof EntityDamageByEntityEvent)) return;
		
		EntityDamageByEntityEvent trueEvent = (EntityDamageByEntityEvent)event;
		
		// Check to make sure the damager was a player
		if (trueEvent.getDamager() instanceof Player)
		{
			Player p = (Player)trueEvent.getDamager();
			
			// Get what the player was hitting with
			ItemStack item = p.getItemInHand();
			
			// Check if it should receive an enchantment, then try to enchant
			double chance = plugin.getWeaponEnchantChance(item);
			if (chance > 0 && (chance >= 100 || new Random().nextDouble()*100 <= chance) && plugin.addEnchantment(item))
			{
				// Display
				p.sendMessage(ChatColor.DARK_AQUA + "Your weapon received an enchantment");
			}
		}
		
		// Check to see if they were shot
		if (trueEvent.getDamager() instanceof Arrow && ((Arrow)trueEvent.getDamager()).getShooter() instanceof Player)
		{
			Player p = (Player)((Arrow)trueEvent.getDamager()).getShooter();
			
			// Get what the player was hitting with
			ItemStack item = null;
			
			// The arrow carries no link to its bow, so the bow in hand is used, else the bow in
			// the highest-numbered inventory slot.
			if (p.getItemInHand().getType().equals(Material.BOW))
			{
				item = p.getItemInHand();
			}
			else // Check inventory for bow
			{
				HashMap<Integer, ? extends ItemStack> items = p.getInventory().all(Material.BOW);
				
				if (!items.isEmpty())
				{
					for(int i = p.getInventory().getSize() - 1; i >= 0; i--)
					{
						if (items.containsKey(i))
						{
							item = items.get(i);
							break;
						}
					}
				}
			}
			
			// Check if it should receive an enchantment
			if (item != null)
			{
				// Try to enchant
				double chance = plugin.getWeaponEnchantChance(item);
				if (chance > 0 && (chance >= 100 || new Random().nextDouble()*100 <= chance) && plugin.addEnchantment(item))
				{
					// Display
					p.sendMessage(ChatColor.DARK_AQUA + "Your weapon received an enchantment");
				}
			}
		}
		
		// Check to see if what was damaged was a player
		if (trueEvent.getEntity() instanceof Player)
		{
			Player p = (Player)trueEvent.getEntity();
			
			PlayerInventory inv = p.getInventory();
			
			// Make array of all the armour pieces
			ItemStack[] armourArray = inv.getArmorContents();
			// Null armour slots are dropped so the random pick lands on a worn piece.
			ArrayList<ItemStack> armourList = new ArrayList<ItemStack>();
			
			for (int i = 0; i < armourArray.length; i++)
			{
				if (armourArray[i] != null)
				{
					armourList.add(armourArray[i]);
				}
			}
			
			// These returns only skip the armour step, because it is the last one in the handler.
			if (armourList.isEmpty()) return;
			
			ItemStack item = armourList.get((new Random()).nextInt(armourList.size()));
			
			// Check if it should receive an enchantment
			double chance = plugin.getArmourEnchantChance(item);
			if (chance <= 0) return;
			if (chance < 100 && new Random().nextDouble()*100 > chance) return;
			
			// Try to enchant
			if (plugin.addEnchantment(item))
			{
				// Display
				p.sendMessage(ChatColor.DARK_AQUA + "Your armour received an enchantment");
			}
		}
	}
}
