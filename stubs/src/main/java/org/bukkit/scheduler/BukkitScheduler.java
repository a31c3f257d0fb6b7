// Paper API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long now;

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        runTaskLater(plugin, () -> {
            task.run();
            runTaskTimer(plugin, task, period, period);
        }, delay);
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) { tasks.add(new Task(now + delay, task)); }

    // The stand-in server advances the clock.
    public void tick(long ticks) {
        for (long end = now + ticks; now < end; ) {
            now++;
            for (Task task : List.copyOf(tasks)) {
                // A delay of zero or below never comes due here; Bukkit runs it next tick.
                if (task.due() == now) {
                    tasks.remove(task);
                    task.run().run();
                }
            }
        }
    }

    private record Task(long due, Runnable run) {
    }
}
