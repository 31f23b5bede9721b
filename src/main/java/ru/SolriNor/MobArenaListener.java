/*
 * Cleans up MobArena arenas and lets wall signs drive arena exit and class selection. When an
 * arena ends, leftover non-player creatures in its chunks are removed. Right-clicking a wall sign
 * checks the configured markers on its lines and runs arena commands as the player or teleports
 * them, depending on whether they are currently in an arena.
 */
package ru.SolriNor;

import com.garbagemule.MobArena.events.ArenaEndEvent;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class MobArenaListener implements Listener
{    
    @EventHandler
    public void onArenaEnd(ArenaEndEvent e)
    {
    	// Every non-player living entity in each chunk returned for the arena region is removed.
    	for (Chunk chunk : e.getArena().getRegion().getChunks())
    	{
    		for(Entity ent : chunk.getEntities())
    		{
				if(ent instanceof LivingEntity && ent.getType() != EntityType.PLAYER)
    				ent.remove();
    		}
    	}
    }
    
    @EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(final PlayerInteractEvent e)
	{
		final Player p = e.getPlayer();	
		// Only right-clicks on blocks count, and the whole sign feature is skipped when the config
		// flag is false.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && Main.instance.conf.getBoolean("MobArenaSigns.Enable"))
		{
			if (e.getClickedBlock().getType() == Material.WALL_SIGN)
			{
				final Sign sign = (Sign) e.getClickedBlock().getState();
				
				// The exit marker is checked on the second line (index 1) before the class marker
				// on the first, so a sign matching both acts as an exit sign.
				if(sign.getLines()[1].contains(Main.instance.conf.getString("MobArenaSigns.ExitSign.Contains")))
				{	
					boolean inGame = false;
					// Matches the clicker by reference against every arena player to tell whether
					// they are in a game.
					for (Player g : Main.instance.ma.getArenaMaster().getAllPlayers())
					{
						if (g == p)
						{
							inGame = true;
							break;
						}
					}
					
					if (inGame)
					{
						// Players in an arena leave it, and the return skips the teleport below.
						Main.instance.ma.getArenaMaster().getArenaWithPlayer(p).playerLeave(p);
						p.updateInventory();
						return;
					}
					
					p.teleport(new Location(Bukkit.getWorld(Main.instance.conf.getString("MobArenaSigns.ExitSign.Direction.world")),
									Main.instance.conf.getDouble("MobArenaSigns.ExitSign.Direction.x"),
									Main.instance.conf.getDouble("MobArenaSigns.ExitSign.Direction.y"),
									Main.instance.conf.getDouble("MobArenaSigns.ExitSign.Direction.z")));
				}
				else if(sign.getLines()[0].contains(Main.instance.conf.getString("MobArenaSigns.Class.Contains")))
				{
					boolean inGame = false;
					for (Player g : Main.instance.ma.getArenaMaster().getAllPlayers())
					{
						if (g == p)
						{
							inGame = true;
							break;
						}
					}

					if (inGame)
					{
						// ClassIn is a 1-based line number, so ClassIn 3 reads the class name from
						// sign.getLines()[2].
						p.chat("/ma class " + sign.getLines()[Main.instance.conf.getInt("MobArenaSigns.Class.ClassIn") - 1]);
						return;
					}
					
					p.chat("/ma join");

					// Pick the class on the next tick, after the join has been processed
					Bukkit.getScheduler().runTask(Main.instance, new Runnable() {

						@Override
						public void run() 
						{
							p.chat("/ma class " + sign.getLines()[Main.instance.conf.getInt("MobArenaSigns.Class.ClassIn") - 1]);
						}
					});
				}
			}
				
		}
	}
}
