/*
 * Pairs a WorkManager scheduler with a RunnableScheduler timer and keeps a map for pending work
 * that starts empty.
 */
package app.work.scheduling;

import java.util.HashMap;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

public final class DelayedWorkTracker {
    /**
     * Log tag built once, when the class loads, through Logger's prefixing helper.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final RunnableScheduler timer;
    public final HashMap pendingWork;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler timer) {
        this.scheduler = scheduler;
        this.timer = timer;
        pendingWork = new HashMap();
    }
}
