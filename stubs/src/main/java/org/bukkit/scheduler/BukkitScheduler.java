/* Stand-in for Bukkit's scheduler: tasks run as the stand-in server ticks, or at once on a thread of their own. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    /* Each task with the tick it runs at next and its period, 0 for a task that runs once. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
    private long now;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        // Tasks are keyed by the Runnable, so scheduling one twice replaces the earlier entry,
        // unlike Bukkit, which keeps both.
        tasks.put(task, new long[] {now + delay, 0});
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {now + delay, period});
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<Map.Entry<Runnable, long[]>>(tasks.entrySet())) {
                long[] when = task.getValue();
                if (when[0] <= now) {
                    if (when[1] > 0) {
                        when[0] += when[1];
                    } else {
                        tasks.remove(task.getKey());
                    }
                    task.getKey().run();
                }
            }
        }
    }
}
