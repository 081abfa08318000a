// Plays the server: a stand-in host that runs the plug-in for one player, not a rebuilt game server.
package host;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;

public class Start
{
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."));
		server.enablePlugin();
		PluginManager events = server.getPluginManager();
		
		Player player = new Player();
		Entity mob = new Entity();
		PlayerInventory inventory = player.getInventory();
		ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		ItemStack bow = new ItemStack(Material.BOW);
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		inventory.setItem(9, bow);
		// The array follows the Bukkit armour order of boots, leggings, chestplate and helmet, so
		// boots and helmet are worn and the two middle slots stay empty.
		inventory.setArmorContents(new ItemStack[] { boots, null, null, helmet });
		
		for (int i = 0; i < 30; i++)
		{
			inventory.setItem(0, pickaxe);
			events.callEvent(new BlockBreakEvent(player));
			inventory.setItem(0, sword);
			events.callEvent(new EntityDamageByEntityEvent(player, mob));
			inventory.setItem(0, null);
			events.callEvent(new EntityDamageByEntityEvent(new Arrow(player), mob));
			events.callEvent(new EntityDamageByEntityEvent(mob, player));
		}
		
		player.getMessages().forEach(System.out::println);
		for (ItemStack item : new ItemStack[] { pickaxe, sword, bow, helmet, boots })
		{
			System.out.println(item.getType() + " " + item.getEnchantments());
		}
		server.disablePlugin();
	}
}
