// Stand-in for the MobArena plug-in: its arenas, and the commands /ma join and /ma class <name>.
package com.garbagemule.MobArena;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.framework.ArenaMaster;

public class MobArena extends JavaPlugin implements CommandExecutor
{
	private final ArenaMaster arenaMaster = new ArenaMaster();

	public ArenaMaster getArenaMaster() { return arenaMaster; }

	@Override
	public void onEnable()
	{
		getCommand("ma").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		Player p = (Player) sender;
		Arena arena = arenaMaster.getArenaWithPlayer(p);
		// Only join and class are handled here, while the real MobArena command has more
		// subcommands, such as leave.
		if(args.length == 1 && args[0].equals("join") && arena == null && !arenaMaster.getArenas().isEmpty())
			arenaMaster.getArenas().get(0).playerJoin(p);
		else if(args.length == 2 && args[0].equals("class") && arena != null)
			arena.assignClass(p, args[1]);
		else
			p.sendMessage("Usage: /ma join, or /ma class <name> inside an arena");
		return true;
	}
}
