// Stand-in for the Bukkit server's scheduler, which no registry here serves: runs tasks by ticks, 20
// a second. runTask waits for the next tick and runTaskLater for its delay; an "asynchronous" task
// runs at once on the caller's thread, so runs stay deterministic. A task that throws is logged.
package org.bukkit.scheduler;

import java.util.PriorityQueue;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final PriorityQueue<Scheduled> queue = new PriorityQueue<Scheduled>();
	private long currentTick;
	private long scheduledCount;

	private static class Scheduled implements Comparable<Scheduled> {
		final long tick;
		final long order;
		final Runnable task;

		Scheduled(long tick, long order, Runnable task) {
			this.tick = tick;
			this.order = order;
			this.task = task;
		}

		@Override
		public int compareTo(Scheduled other) {
			return tick != other.tick ? Long.compare(tick, other.tick) : Long.compare(order, other.order);
		}
	}

	public void runTask(Plugin plugin, Runnable task) {
		runTaskLater(plugin, task, 1);
	}

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		queue.add(new Scheduled(currentTick + Math.max(1, delay), scheduledCount++, task));
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		task.run();
	}

	/** One tick passes: every task due by now that is not cancelled runs, in the order planned. */
	public void tick() {
		currentTick++;
		while (!queue.isEmpty() && queue.peek().tick <= currentTick) {
			Runnable task = queue.poll().task;
			if (task instanceof BukkitRunnable && ((BukkitRunnable) task).isCancelled())
				continue;
			try {
				task.run();
			} catch (RuntimeException e) {
				Bukkit.getLogger().log(Level.WARNING, "A scheduled task threw " + e, e);
			}
		}
	}

	/** The given number of seconds of ticks pass. */
	public void passSeconds(int seconds) {
		for (int i = 0; i < seconds * 20; i++)
			tick();
	}
}
