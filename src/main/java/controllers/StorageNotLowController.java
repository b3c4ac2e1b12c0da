/*
 * Feeds the storage-not-low tracker into the controller base. Work that requires storage not low
 * is blocked while the tracked value is false.
 */
package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** Work that needs storage not to be low. */
public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isConstrained(Boolean storageNotLow) {
        // True, meaning blocked, only when the tracker reports false.
        return !storageNotLow;
    }
}
