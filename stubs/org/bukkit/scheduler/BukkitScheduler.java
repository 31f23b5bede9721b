// Stand-in for the server's scheduler: tasks run on the ticks the host advances, in the order they were scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private final Map<Integer, Task> tasks = new TreeMap<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period)
	{
		tasks.put(++lastId, new Task(lastId, runnable, currentTick + Math.max(delay, 1), period));
		return lastId;
	}

	public BukkitTask runTask(Plugin plugin, Runnable runnable)
	{
		return tasks.get(scheduleSyncRepeatingTask(plugin, runnable, 1, 0));
	}

	public void cancelTask(int taskId) { tasks.remove(taskId); }
	public List<BukkitTask> getPendingTasks() { return new ArrayList<>(tasks.values()); }

	/** The server advances this many ticks, running each task that falls due. */
	public void tick(int ticks)
	{
		for(int i = 0; i < ticks; i++)
		{
			currentTick++;
			for(Task task : new ArrayList<>(tasks.values()))
				if(task.next == currentTick && tasks.containsKey(task.id))
				{
					if(task.period > 0)
						task.next += task.period;
					else
						tasks.remove(task.id);
					task.runnable.run();
				}
		}
	}

	private static class Task implements BukkitTask
	{
		final int id;
		final Runnable runnable;
		final long period;
		long next;

		Task(int id, Runnable runnable, long next, long period)
		{
			this.id = id;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		public int getTaskId() { return id; }
	}
}
