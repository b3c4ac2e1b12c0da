package app.work.scheduling;

import java.util.HashMap;

import logging.Logger;

import timing.Timer;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tag("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final Timer timer;
    public final HashMap pendingWork;

    public DelayedWorkTracker(WorkScheduler scheduler, Timer timer) {
        this.scheduler = scheduler;
        this.timer = timer;
        pendingWork = new HashMap();
    }
}
