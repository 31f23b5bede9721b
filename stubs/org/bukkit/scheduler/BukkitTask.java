package org.bukkit.scheduler;

// Stand-in for a task the scheduler holds.
public interface BukkitTask
{
	int getTaskId();
}
