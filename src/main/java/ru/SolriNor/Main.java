/*
 * Enforces minigame-world rules on a Bukkit server and gives players three commands that put them
 * in a running BedWars, Spleef or Paintball game. Every rule reads its worlds, regions and
 * coordinates from the config held in conf, and most of them look up the WorldGuard regions at a
 * location and match their ids. Two repeating tasks started in onEnable pull players out of the
 * void and strip god mode, vanish, flight, extra walk speed and disguises inside the listed
 * regions. The event handlers cancel commands, teleports, inventory views and chorus fruit that
 * would reach or leave a minigame area. A player's command first passes onBlockedCommand (LOWEST),
 * then onInvseeCommand (NORMAL), then onTeleportCommand (HIGHEST).
 */
package ru.SolriNor;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;
import com.garbagemule.MobArena.MobArena;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.oppermann.bastian.spleef.arena.GameStatus;
import de.oppermann.bastian.spleef.arena.SpleefArena;
import de.oppermann.bastian.spleef.exceptions.SpleefArenaIsDisabledException;
import de.oppermann.bastian.spleef.exceptions.SpleefArenaMisconfiguredException;
import de.oppermann.bastian.spleef.exceptions.SpleefArenaNotWaitingForPlayersException;
import de.oppermann.bastian.spleef.exceptions.TooLateToJoinException;

import io.github.bedwarsrel.BedwarsRel;
import io.github.bedwarsrel.game.Game;
import io.github.bedwarsrel.game.GameState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import me.libraryaddict.disguise.DisguiseAPI;
import me.synapz.paintball.arenas.Arena;
import me.synapz.paintball.arenas.ArenaManager;

import multiworld.MultiWorldPlugin;
import multiworld.api.MultiWorldAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One object serves as the plugin, as the listener for all handlers below, and as the executor of
 * bwf, spf and pbf, so every path reads the same conf and the same in-memory lists.
 */
public class Main extends JavaPlugin implements Listener, CommandExecutor
{
	/**
	 * Set in onEnable, so it stays null until the server enables the plugin.
	 */
	public static Main instance;
	/**
	 * Each holds a Bukkit scheduler task id, or -1 while no task has been scheduled into it;
	 * onDisable passes all three to cancelTask.
	 */
	private int taskID1 = -1, taskID2 = -1, taskID3 = -1;
	
	/**
	 * Replaced by loadConfiguration in onEnable with a YamlConfiguration read straight from
	 * config.yml, so every handler reads that object.
	 */
	public FileConfiguration conf = getConfig();
	
	/**
	 * Player names that have already claimed the sign reward. Names are only added here, so a
	 * player stays blocked for as long as the plugin object lives.
	 */
	List<String> used = new ArrayList<String>();
	
	/**
	 * Field initializers run when the plugin object is built, before onEnable, so Essentials and
	 * MultiWorld have to be resolvable at that point.
	 */
	Essentials ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
	MultiWorldAPI mw = ((MultiWorldPlugin) Bukkit.getServer().getPluginManager().getPlugin("MultiWorld")).getApi();
	MobArena ma;

    // Players currently on the 5-second command cooldown
    Set<String> latency = Collections.synchronizedSet(new HashSet<String>());
	
	@Override
	public void onEnable()
	{
		instance = this;
		
		try
		{
			// The cast sits in a try because a missing MobArena class surfaces as
			// NoClassDefFoundError. In that case ma stays null and its listener is never
			// registered.
			ma = (MobArena) Bukkit.getServer().getPluginManager().getPlugin("MobArena");
		}
		catch(NoClassDefFoundError ignored){}
		
		if(ma != null)
			Bukkit.getServer().getPluginManager().registerEvents(new MobArenaListener(), this);
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
        getCommand("bwf").setExecutor(this);
        getCommand("spf").setExecutor(this);
        getCommand("pbf").setExecutor(this);
		
		// Runs before either task is scheduled, so the first run of each task already reads the
		// file-based config.
		loadConfiguration();

		// Void rescue: runs every 5 ticks, after a 5-tick delay. A player in a listed world who is
		// inside a listed region and below MinHeight is sent to the configured spawn point in
		// their current world.
		taskID1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
		{            
            @Override
            public void run() 
            {
            	try
            	{
	            	for(Player p : Bukkit.getOnlinePlayers())
	            	{
	    				if(conf.getStringList("VoidTeleport.Worlds").contains(p.getWorld().getName()))
	    				{	
	    					Location loc = p.getLocation();

							// Gliding is turned off for everyone in a listed world, before the
							// region test.
							if(p.isGliding())
								p.setGliding(false);
							
	    					RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
	    					ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);
	    					
	    					for(ProtectedRegion rg : applicableRegions.getRegions())
	    					{
	    						if(conf.getStringList("VoidTeleport.Regions").contains(rg.getId()))
	    						{
	    							if(p.getLocation().getY() < conf.getDouble("VoidTeleport.MinHeight"))
	    							{
	    								Location point = new Location(p.getWorld(), conf.getDouble("VoidTeleport.SpawnPoint.x"), conf.getDouble("VoidTeleport.SpawnPoint.y"),  conf.getDouble("VoidTeleport.SpawnPoint.z"));
	    								// Yaw and pitch are read as strings and parsed, while x, y
	    								// and z use getDouble.
	    								point.setYaw(Float.valueOf(conf.getString("VoidTeleport.SpawnPoint.Yaw")));
	    								point.setPitch(Float.valueOf(conf.getString("VoidTeleport.SpawnPoint.Pitch")));
	    								
	    								p.teleport(point);
	    							}
	    						}
	    					}
	    				}
	            	}
            	}
            	catch(NoClassDefFoundError ignored){}
            }
       }, 5L, 5L);

		// Runs every 100 ticks, after a 100-tick delay. Each online player without SolriNor.bypass
		// is checked against GameStateControl.
		taskID2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
		{  
            @Override
            public void run() 
            {
            	for(Player p : Bukkit.getOnlinePlayers())
            	{
            		// The world test is a substring check on one config string. With
            		// "games_world", for example, a world named "games" also matches.
            		if(!p.hasPermission("SolriNor.bypass") && conf.getString("GameStateControl.world").contains(p.getWorld().getName()))
            		{
            			List<String> regions = new ArrayList<String>();

            			Location loc = p.getLocation();
            			
            			RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
            			ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

            			for(ProtectedRegion rg : applicableRegions.getRegions())
            			{
            				regions.add(rg.getId());
            			}
            		
            			for(String rg : regions)
            			{
            				// The configured regions string must contain the region id as a
            				// substring. With "spleef,parkour", an id "park" matches too. A player
            				// in several matching regions gets the checks and messages once per
            				// region.
            				if(conf.getString("GameStateControl.regions").contains(rg))
            				{
            					User user = ess.getUser(p);
            					if(user.isGodModeEnabled())
            					{
            						user.setGodModeEnabled(false);
            						p.sendMessage("§4Бессмертие запрещено в данной зоне.");
            					}
            					if(user.isVanished())
            					{
            						user.setVanished(false);
            						p.sendMessage("§4Невидимость запрещена в данной зоне.");
            					}
            					if(p.isFlying() && p.getGameMode() != GameMode.SPECTATOR)
            					{
            						p.setFlying(false);
            						p.setAllowFlight(false);
            						p.sendMessage("§4Режим полёта запрещён в данной зоне.");
            					}
            					// 0.2 is the value the code resets to; any higher walk speed is
            					// capped back to it.
            					if(p.getWalkSpeed() > 0.2f)
            					{
            						p.setWalkSpeed(0.2f);
            						p.sendMessage("§4Скорость передвижения запрещено изменять в данной зоне.");
            					}
            					if(DisguiseAPI.isDisguised(p))
            					{
            						DisguiseAPI.undisguiseToAll(p);
            						p.sendMessage("§4Маскировка запрещена в данной зоне.");
            					}
            				}
            			}
            		}
            	}
            }
       }, 100L, 100L);
	}
	
	@Override
	public void onDisable()
	{
        getServer().getScheduler().cancelTask(taskID1);
        getServer().getScheduler().cancelTask(taskID2);
        getServer().getScheduler().cancelTask(taskID3);
	}
	
	// Chunks of the minigame world are never saved on unload
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChunkUnload(ChunkUnloadEvent e)
	{
		// The world check is skipped when the chunk was not going to be saved anyway. The world
		// name is compared without regard to case.
		if(e.isSaveChunk())
			if(conf.getString("General.worldName").equalsIgnoreCase(e.getWorld().getName()))
				e.setSaveChunk(false);
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();

		// The three nested checks run cheapest first: the action, then the world name, then the
		// block type, before the coordinates are read from config.
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			if(p.getWorld().getName().equals(conf.getString("Reward.SignLocation.world")))
				if(e.getClickedBlock().getType() == Material.WALL_SIGN)
				{
					int cX = e.getClickedBlock().getLocation().getBlockX();
					int cY = e.getClickedBlock().getLocation().getBlockY();
					int cZ = e.getClickedBlock().getLocation().getBlockZ();
					
					// Only the one wall sign whose block coordinates equal the configured x, y and
					// z hands out the reward.
					if(cX == conf.getInt("Reward.SignLocation.x") && cY == conf.getInt("Reward.SignLocation.y") && cZ == conf.getInt("Reward.SignLocation.z"))
					{
						if(used.contains(p.getName()))
						{
							p.sendMessage("§4Вы уже получали приз сегодня.");
							p.getWorld().playSound(e.getClickedBlock().getLocation(), Sound.ENTITY_ZOMBIE_INFECT, 1.0F, 0);
							return;
						}
						// Every "<player>" in the configured command is replaced with the
						// clicker's name, and the command runs as the console. replaceAll treats
						// the pattern as a regex, which has no special characters here.
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), conf.getString("Reward.Reward").replaceAll("<player>", p.getName()));
						
						p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 1.0F, 0);
						
						// The name is stored only after the command has been dispatched, so the
						// next click hits the refusal branch above.
						used.add(p.getName());
					}
				}
	}

	/**
	 * At HIGHEST, this runs after onBlockedCommand (LOWEST) and onInvseeCommand (NORMAL). The
	 * world part below does not look at isCancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onTeleportCommand(final PlayerCommandPreprocessEvent e)
	{
		if(conf.getString("General.worldName").equals(e.getPlayer().getWorld().getName()))
		{
			String msg = e.getMessage();
			// The first token has every slash removed. "/essentials:tp Bob" becomes
			// "essentials:tp", which splits into two parts and is cancelled. This blocks
			// plugin-prefixed commands in the minigame world.
			String cmd = msg.split(" ")[0];
			cmd = cmd.replace("/", "");
			String[] namespaced = cmd.split(":");
			
			if(namespaced.length > 1)
			{
				e.setCancelled(true);
				e.getPlayer().sendMessage("§cДанное действие запрещено выполнять на мини-играх.");
				return;
			}
			
    		if(cmd.equalsIgnoreCase("randomteleport") || cmd.equalsIgnoreCase("randomtp") || cmd.equalsIgnoreCase("rtp"))
    		{
    			e.setCancelled(true);
				e.getPlayer().sendMessage("§cДанное действие запрещено выполнять на мини-играх.");
				return;
    		}
		}
		
		// This block runs in every world. It is skipped when an earlier handler, or the world
		// checks above, already cancelled the event.
		if(!e.isCancelled() && !e.getPlayer().hasPermission("SolriNor.bypass"))
		{
			List<String> cmdsTP = Arrays.asList("/tp", "/tele", "/etele", "/teleport", "/eteleport", "/etp", "/tp2p", "/etp2p");
			List<String> cmdsTPos = Arrays.asList("/tppos", "/etppos");
			
			String msg = e.getMessage();
    		String args1 = msg.split(" ")[0];
    		String args2 = null, args3 = null, args4 = null, args5 = null;
    		// Each index past the last token throws, so the later args stay null. "/tp Bob" sets
    		// args2 = "Bob" and leaves args3, args4 and args5 null. The blocks below are chosen by
    		// how many tokens are present.
    		try
    		{
    			args2 = msg.split(" ")[1];
    			args3 = msg.split(" ")[2];
    			args4 = msg.split(" ")[3];
    			args5 = msg.split(" ")[4];
    		}
    		catch(Exception ignored){}

	        // The contains check is exact and case-sensitive. "/tppos 1 2 3 world extra" splits
	        // into 6 tokens and is refused outright.
	        if(cmdsTPos.contains(args1))
	        {
	        	String[] args = msg.split(" ");
	        	if(args.length > 5)
	        	{
					e.setCancelled(true);
					e.getPlayer().sendMessage("§cЭто запрещённое действие.");
					return;
	        	}
	        }
	
    		// A tp-style command or /spawn with at least one argument treats args2 as a player
    		// name. If Bukkit.getPlayer does not resolve it to an online player, the command is
    		// cancelled. "/tp 10 64 10" is cancelled here unless "10" resolves to some online
    		// player.
    		if(args2 != null)
    		{
    			for(String cmd : cmdsTP)
    			{
    				if(args1.equalsIgnoreCase(cmd) || args1.equalsIgnoreCase("/spawn") || args1.equalsIgnoreCase("/espawn"))
    				{
    					Player dest = Bukkit.getPlayer(args2);
    					if(dest != null)
    					{
    						Location loc = dest.getLocation();
    						
    	        			RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
    	        			ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

    	        			for(ProtectedRegion rg : applicableRegions.getRegions())
    	        			{
    	        				// The target is protected only when one of its region ids is a
    	        				// substring of EssCmdControl.regions and its world equals
    	        				// EssCmdControl.world, ignoring case.
    	        				if(conf.getString("EssCmdControl.regions").contains(rg.getId()))
    	        					if(dest.getWorld().getName().equalsIgnoreCase(conf.getString("EssCmdControl.world")))
    	        					{
    	        						e.setCancelled(true);
    	        						e.getPlayer().sendMessage("§cЦелевой игрок находится на мини-играх.");
    	        						return;
    	        					}	
    	        			}
    					}
    					else
    					{
    						e.setCancelled(true);
    						e.getPlayer().sendMessage("§cИгрок не найден.");
    						return;
    					}
    				}
    			}
    		}
    		
    		// With at least two arguments, /give and /egive check args2 as the receiver. The tp
    		// commands check args3, the second player in "/tp A B".
    		if(args3 != null)
    		{
    			if(args1.equalsIgnoreCase("/give") || args1.equalsIgnoreCase("/egive"))
    			{
    				if(Bukkit.getPlayer(args2) != null)
    				{
    					Player dest = Bukkit.getPlayer(args2);
   						Location loc = dest.getLocation();
    						
   						RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
   						ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

   						for(ProtectedRegion rg : applicableRegions.getRegions())
   						{
   							if(conf.getString("EssCmdControl.regions").contains(rg.getId()))
   								if(dest.getWorld().getName().equalsIgnoreCase(conf.getString("EssCmdControl.world")))
   								{
   									e.setCancelled(true);
   									e.getPlayer().sendMessage("§cЦелевой игрок находится на мини-играх.");
   									return;
   								} 
   						}
    				}
    				else
    				{
    					e.setCancelled(true);
    					e.getPlayer().sendMessage("§cИгрок \"" + args2 + "\" не найден.");
    					return;
    				}
    			}
    				
    			for(String cmd : cmdsTP)
    			{
    				if(args1.equalsIgnoreCase(cmd))
    				{
    					Player dest = Bukkit.getPlayer(args3);
    					if(dest != null)
    					{
    						Location loc = dest.getLocation();
    						
    	        			RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
    	        			ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

    	        			for(ProtectedRegion rg : applicableRegions.getRegions())
    	        				if(conf.getString("EssCmdControl.regions").contains(rg.getId()))
    	        					if(dest.getWorld().getName().equalsIgnoreCase(conf.getString("EssCmdControl.world")))
    	        					{
    	        						// Unlike the branches above, there is no return after
    	        						// cancelling here, so the later blocks still run for this
    	        						// message.
    	        						e.setCancelled(true);
    	        						e.getPlayer().sendMessage("§cЦелевой игрок находится на мини-играх.");
    	        					}
    					}
    					else
    					{
    						e.setCancelled(true);
    						e.getPlayer().sendMessage("§cИгрок \"" + args3 + "\" не найден.");
    						return;
    					}
    				}
    			}
    		}
    		
    		// Coordinates for /tppos. Each part that is a plain integer is used as given, and
    		// anything else falls back to the sender's own block coordinate. "/tppos ~ 70 ~" at
    		// block x=12, z=-40 gives (12, 70, -40). "10.5" also falls back, and a digit string
    		// too large for an int throws NumberFormatException and leaves the command
    		// uncancelled.
    		if(args4 != null)
    		{
    			Player p = e.getPlayer();
    			int x = 0, y = 0, z = 0;
    			try
    			{
    				x = args2.matches("-?\\d+") ? Integer.parseInt(args2) : p.getLocation().getBlockX();				    				
    				y = args3.matches("-?\\d+") ? Integer.parseInt(args3) : p.getLocation().getBlockY();
    				z = args4.matches("-?\\d+") ? Integer.parseInt(args4) : p.getLocation().getBlockZ();
    			}
    			catch(NumberFormatException ex)
    			{
    				return;
    			}
    			// The target is built in the sender's own world. The five-token form below handles
    			// an explicit world.
    			Location loc = new Location(e.getPlayer().getWorld(), x, y, z, e.getPlayer().getLocation().getYaw(), e.getPlayer().getLocation().getPitch());
    			
    			for(String cmd : cmdsTPos)
    			{
    				if(args1.equalsIgnoreCase(cmd))
    				{
    					// A sender already standing in the minigame world may not use /tppos at
    					// all.
    					if(p.getWorld().getName().equalsIgnoreCase(conf.getString("General.worldName")))
    					{
    						e.setCancelled(true);
    	    				e.getPlayer().sendMessage("§cВы не можете телепортироваться на мини-играх.");
    	    				return;
    					}
    				
    					Boolean parkour = false;
						RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
						ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

						for(ProtectedRegion rg : applicableRegions.getRegions())
						{
							// Once parkour is true it stays true, so every region visited after
							// the first match re-cancels and re-sends the message.
							if(conf.getString("EssCmdControl.regions").contains(rg.getId()))
								if(loc.getWorld().getName().equalsIgnoreCase(conf.getString("EssCmdControl.world")))
									parkour = true;
							
							if(parkour)
							{
								e.setCancelled(true);
								e.getPlayer().sendMessage("§cВы не можете телепортироваться на мини-играх.");
							}
						}
    				}
    			}
    		}
    		
    		if(args5 != null)
    		{
    			Player p = e.getPlayer();
    			World w = null;
    			int x = 0, y = 0, z = 0;
    			try
    			{
    				x = args2.matches("-?\\d+") ? Integer.parseInt(args2) : p.getLocation().getBlockX();				    				
    				y = args3.matches("-?\\d+") ? Integer.parseInt(args3) : p.getLocation().getBlockY();
    				z = args4.matches("-?\\d+") ? Integer.parseInt(args4) : p.getLocation().getBlockZ();
    				// Bukkit.getWorld returns null for an unknown name, and then nothing below
    				// runs. The NullPointerException catch ends the handler without cancelling.
    				w = Bukkit.getWorld(args5);
    			}
    			catch(NumberFormatException | NullPointerException ex)
    			{
    				return;
    			}
    			if(w != null)
    			{
    				Location loc = new Location(w, x, y, z, e.getPlayer().getLocation().getYaw(), e.getPlayer().getLocation().getPitch());
	    			for(String cmd : cmdsTPos)
	    			{
	    				if(args1.equalsIgnoreCase(cmd))
	    				{
	    					// Same checks as the four-token block, but the target world comes from
	    					// args5. Naming the minigame world itself is refused at once.
	    					if(w.getName().equalsIgnoreCase(conf.getString("General.worldName")))
	    					{
	    						e.setCancelled(true);
	    	    				e.getPlayer().sendMessage("§cВы не можете телепортироваться на мини-играх.");
	    	    				return;
	    					}
	    				
	    					Boolean parkour = false;
							RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
							ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

							for(ProtectedRegion rg : applicableRegions.getRegions())
							{
								if(conf.getString("EssCmdControl.regions").contains(rg.getId()))
									if(loc.getWorld().getName().equalsIgnoreCase(conf.getString("EssCmdControl.world")))
										parkour = true;
								
								if(parkour)
								{
									e.setCancelled(true);
									e.getPlayer().sendMessage("§cВы не можете телепортироваться на мини-играх.");
								}
							}
	    				}
	    			}
    			}
    		}
		}
	}
	
    @EventHandler(priority=EventPriority.LOWEST)
    public void onBlockedCommand(PlayerCommandPreprocessEvent e) 
    {
    	// At LOWEST this handler runs before the other two command handlers. It returns early if
    	// another plugin has already cancelled the event.
    	if(!e.isCancelled())
    	{
    		Player p = e.getPlayer();
    		
    		if(!p.hasPermission("SolriNor.bypass") && conf.getStringList("CommandBlocker.worlds").contains(p.getWorld().getName()))
    		{
    			Location loc = p.getLocation();
    			RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
    			ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);
    			
    			for(ProtectedRegion rg : applicableRegions.getRegions())
    			{
    				// Standing in any exception region lets every command through in the listed
    				// worlds.
    				if(conf.getStringList("CommandBlocker.exceptionRegions").contains(rg.getId()))
    					return;
    			}
    			
    			for(String cmd : conf.getStringList("CommandBlocker.allowedCommands"))
    			{
    				// A prefix match on the raw message, case-sensitive. An allowed "/msg" also
    				// lets "/msgall" through, and the leading slash must be part of each
    				// configured entry.
    				if(e.getMessage().startsWith(cmd))
    					return;
    			}
                e.setCancelled(true);
                p.sendMessage("§cВы не можете использовать данную команду во время игры.");
    		}
    	}
    }

	@EventHandler(priority = EventPriority.NORMAL)
	public void onInvseeCommand(PlayerCommandPreprocessEvent e)
	{
		if(!e.isCancelled() && !e.getPlayer().hasPermission("SolriNor.bypass"))
		{
			String msg = e.getMessage();
    		String args1 = msg.split(" ")[0];
    		String args2 = null;
    		try
    		{
    			args2 = msg.split(" ")[1];
    		}
    		catch(Exception ignored){}
    		
			// Only /invsee and /einvsee with a target name are checked. The target's location
			// decides, using the same region-substring and world test as the teleport checks.
			if(args1.equalsIgnoreCase("/invsee") || args1.equalsIgnoreCase("/einvsee"))
				if(args2 != null)
				{
					Player p = Bukkit.getPlayer(args2);
					if(p != null)
					{
						Location loc = p.getLocation();
						
			        	RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
			        	ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

			        	for(ProtectedRegion rg : applicableRegions.getRegions())
			        		if(conf.getString("EssCmdControl.regions").contains(rg.getId()))
			        			if(p.getLocation().getWorld().getName().equalsIgnoreCase(conf.getString("EssCmdControl.world")))
			        			{
			        				e.setCancelled(true);
			        				e.getPlayer().sendMessage("§cЦелевой игрок находится на мини-играх.");
			        			}
					}
				}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		if(!p.hasPermission("SolriNor.bypass"))
			Bukkit.getScheduler().runTask(this, new Runnable()
			{
				public void run()
				{
					if(p != null)
						if(p.getWorld().getName().equalsIgnoreCase(conf.getString("JoinTeleport.world")))
						{
							Location loc = p.getLocation();
							
			    			RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
			    			ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

			    			for(ProtectedRegion rg : applicableRegions.getRegions())
			    			{
			    				if(conf.getStringList("JoinTeleport.exceptionRegions").contains(rg.getId()))
			    					return;
			    			}
							
							World w = Bukkit.getWorld(conf.getString("JoinTeleport.teleportTo.world"));
							// Coordinates, yaw and pitch are stored as strings and parsed here.
							double x = Double.valueOf(conf.getString("JoinTeleport.teleportTo.x"));
							double y = Double.valueOf(conf.getString("JoinTeleport.teleportTo.y"));
							double z = Double.valueOf(conf.getString("JoinTeleport.teleportTo.z"));
							float yaw = Float.valueOf(conf.getString("JoinTeleport.teleportTo.yaw"));
							float pitch = Float.valueOf(conf.getString("JoinTeleport.teleportTo.pitch"));
							
							Location spawn = new Location(w, x, y, z);
							spawn.setYaw(yaw);
							spawn.setPitch(pitch);

							p.teleport(spawn);
						}
				}
			});
	}
	
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e)
	{
		// Only spectator-mode teleports are affected. The destination world name must be a
		// substring of the BlockSpetTeleportTo.worlds string.
		if(e.getCause() == PlayerTeleportEvent.TeleportCause.SPECTATE)
			if(conf.getString("BlockSpetTeleportTo.worlds").contains(e.getTo().getWorld().getName()))
			{
				e.setCancelled(true);
				e.getPlayer().sendMessage("§cЦелевой игрок находится на мини-играх.");
			}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onMobSpawn(CreatureSpawnEvent e)
	{
		if(conf.getBoolean("SpawnReplacer.Enabled"))
		{
			final World w = e.getEntity().getWorld();
			if(e.getEntity().getWorld().getName().equalsIgnoreCase(conf.getString("SpawnReplacer.World")))
			{
				Location loc = e.getEntity().getLocation();
				
				RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
				ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

				for(ProtectedRegion rg : applicableRegions.getRegions())
				{
					// The region id is compared to the single SpawnReplacer.Region value, ignoring
					// case. Only creepers go on to the replacement task.
					if(conf.getString("SpawnReplacer.Region").equalsIgnoreCase(rg.getId()) && e.getEntity().getType().equals(EntityType.CREEPER))
					{
						final Creeper cr = (Creeper) e.getEntity();
						
						// Charged creepers are replaced by a random gladiator mob
						Bukkit.getScheduler().runTask(this, new Runnable()
						{
							public void run()
							{
								if(cr.isPowered())
								{
									// Math.random() is in [0, 1), so r runs from 0 to 9 and the
									// mob name from GladiatorL1 to GladiatorL10. For example, 0.37
									// gives r = 3 and "GladiatorL4".
									int r = (int) (Math.random()*10);
									String mob = "GladiatorL" + (r + 1);
									// The console command places one mob at the creeper's spawn
									// coordinates, written as "world,x,y,z" with double values.
									// The creeper is removed only after the command has been
									// dispatched.
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mm mobs spawn " + mob + " 1 " + w.getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ());
									cr.remove();
								}
							}
						});
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e)
	{
		// Only opening another player's inventory is examined. The holder's regions and world
		// decide the outcome.
		if(e.getInventory().getHolder() instanceof Player && e.getPlayer() instanceof Player)
		{
			Player v = (Player) e.getInventory().getHolder();
			Player p = (Player) e.getPlayer();
			
			List<String> regions = new ArrayList<String>();
			
			Location loc = v.getLocation();
			
			RegionManager regionManager = WGBukkit.getRegionManager(loc.getWorld());
			ApplicableRegionSet applicableRegions = regionManager.getApplicableRegions(loc);

			for(ProtectedRegion rg : applicableRegions.getRegions())
			{
				regions.add(rg.getId());
			}
		
			for(String rg : regions)
			{
				if(conf.getString("GameStateControl.regions").contains(rg))
				{
					// Only a message is sent, once per matching region, and the event is not
					// cancelled.
					if(!p.hasPermission("SolriNor.bypass") && conf.getString("GameStateControl.world").contains(v.getWorld().getName()))
						p.sendMessage("§cЦелевой игрок находится на мини-играх.");
				}
			}
		}
	}
	
	@EventHandler
	public void onConsume(PlayerItemConsumeEvent e)
	{
		// Chorus fruit is blocked only in the single General.worldName world, compared without
		// regard to case.
		if(conf.getString("General.worldName").equalsIgnoreCase(e.getPlayer().getWorld().getName()))
			if(e.getItem().getType() == Material.CHORUS_FRUIT)
			{
				e.getPlayer().sendMessage("§cЗапрещено использовать плод хоруса здесь.");
				e.setCancelled(true);
			}
	}

    /**
     * Tests whether ob is an instance of the class with the fully qualified name s. A class that
     * cannot be found gives false instead of an exception.
     */
    public static boolean checkVar(Object ob, String s)
    {
    	try
    	{ 
    		return Class.forName(s).isInstance(ob); 
    	}
    	catch(ClassNotFoundException e)
    	{ 
    		return false; 
    	}
    }
    
    /**
     * Returning false for a non-player sender lets Bukkit show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // All three commands are for players only.
        if(!(sender instanceof Player)) return false;
        final Player p = (Player)sender;
        // A per-name cooldown. Any of the three commands within 5 seconds of the last accepted one
        // is refused with a wait message. The set is synchronized because the removal happens on a
        // separate sleeping thread, not on the server thread.
        if(latency.contains(p.getName())) 
        {
            p.sendMessage("§cПожалуйста, подождите...");
            return true;
        } 
        else 
        {
            latency.add(p.getName());
            (new Thread(new Runnable() 
            {
                public void run() 
                {
                    try 
                    {
                        Thread.sleep(5000L);
                        latency.remove(p.getName());
                    } catch (InterruptedException ex) 
                    {}
                }
            })).start();
        }
    	if(cmd.getName().equalsIgnoreCase("bwf"))
    	{
    		// Only players who are not already in a BedWars game are matched. Games qualify only
    		// while WAITING and below their max player count.
    		if(BedwarsRel.getInstance().getGameManager().getGameOfPlayer(p) == null)
    		{
    			List<Game> games = BedwarsRel.getInstance().getGameManager().getGames();
    			Map<Game, Integer> g = new HashMap<Game, Integer>();
    			for(Game ag : games)
    			{
    				GameState gState = ag.getState();
    				if(gState == GameState.WAITING)
    				{
    					int pls = ag.getPlayerAmount();
    					if(pls < ag.getMaxPlayers())
    						g.put(ag, pls);
    				}
    			}
    			if(!g.isEmpty())
    			{
    		    	// Sorting by player count, ascending, into a LinkedHashMap and taking the last
    		    	// key picks the fullest open game. Counts A=2, B=5, C=0 order as C, A, B, so B
    		    	// is joined. Ties fall in HashMap order.
    		    	Map<Game, Integer> sortedMap = g.entrySet()
    		        .stream()
    		        .sorted(Map.Entry.comparingByValue())
    		        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
    		                                  (e1, e2) -> e1, LinkedHashMap::new));
    		    	Game ag = (Game)sortedMap.keySet().toArray()[sortedMap.size() - 1];
    				ag.playerJoins(p);
    				// A count of 1 after joining means this player opened the game, so the server
    				// is told it can be joined with /bwf.
    				if(ag.getPlayerAmount() == 1)
    					Bukkit.broadcastMessage("§7[§2BedWars§7] §aИгра скоро начнётся. Используй §6/bwf§a, чтобы подключиться.");
    			}
    		}
    	}
    	else if(cmd.getName().equalsIgnoreCase("spf"))
    	{
    		Map<SpleefArena, Integer> g = new HashMap<SpleefArena, Integer>();
    		for(SpleefArena sa : SpleefArena.getSpleefArenas())
    		{
    			// Being in any arena ends the command at once, before an arena is chosen.
    			if(sa.getPlayers().contains(p.getUniqueId()))
    				return true;
    			
    			if(sa.getStatus() == GameStatus.WAITING_FOR_PLAYERS)
    			{
    				int pls = sa.getPlayers().size();
    				// Unlike bwf, there is no player-cap test here. Any arena waiting for players
    				// is a candidate.
    				g.put(sa, pls);
    			}
    		}
    		if(!g.isEmpty())
			{
		    	Map<SpleefArena, Integer> sortedMap = g.entrySet()
		        .stream()
		        .sorted(Map.Entry.comparingByValue())
		        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
		                                  (e1, e2) -> e1, LinkedHashMap::new));
		    	SpleefArena ag = (SpleefArena)sortedMap.keySet().toArray()[sortedMap.size() - 1];
		    	try
		    	{
					ag.join(p);
				} 
		    	catch (SpleefArenaNotWaitingForPlayersException | SpleefArenaIsDisabledException | SpleefArenaMisconfiguredException | TooLateToJoinException e) 
		    	{
					p.sendMessage("§cНе удалось поключиться к игре: " + e.getMessage());
				}
		    	// This check runs even when join threw, so the broadcast depends only on the
		    	// arena's player count.
		    	if(ag.getPlayers().size() == 1)
					Bukkit.broadcastMessage("§7[§6Spleef§7] §aИгра скоро начнётся. Используй §6/spf§a, чтобы подключиться.");
			}
    	}
        else if(cmd.getName().equalsIgnoreCase("pbf"))
        {
        	// The arena choice is left to Paintball's ArenaManager.
        	Arena arena = ArenaManager.getArenaManager().getBestArena();
        	arena.joinLobby(p, null);
        	if(arena.getAllPlayers().size() == 1)
        		Bukkit.broadcastMessage("§7[§dPaintball§7] §aИгра скоро начнётся. Используй §6/pbf§a, чтобы подключиться.");
        }
        return true;
    }
	
    public void loadConfiguration()
    {
        // Writes the bundled default only when config.yml is missing, then reads the file. A file
        // that already exists is loaded as it is on disk.
        File file = new File(this.getDataFolder() + File.separator + "config.yml");
        if(!file.exists())
            saveDefaultConfig();
        
        conf = YamlConfiguration.loadConfiguration(file);
    }
}
