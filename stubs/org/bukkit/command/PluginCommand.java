// Stand-in for a command a plug-in declares in its plugin.yml; it runs the bound executor.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private CommandExecutor executor;

	public PluginCommand(String name) { super(name); }

	public CommandExecutor getExecutor() { return executor; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public boolean execute(CommandSender sender, String label, String[] args)
	{
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
