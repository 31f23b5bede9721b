// Stand-in for a task the scheduler holds.
package org.bukkit.scheduler;

public interface BukkitTask
{
	int getTaskId();
}
