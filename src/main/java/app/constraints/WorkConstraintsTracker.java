/*
 * Decides, per work spec id, whether any of a fixed set of constraint controllers blocks it, and
 * hands the ids that pass to a listener. replace() detaches this tracker from each controller,
 * gives every controller the new work specs, then attaches it again, calling onStateChanged with
 * each controller's current value on both sides. reportMetConstraints() filters the ids it
 * receives through areConstraintsMet() and passes the survivors on, while reset() empties the
 * controllers' matching id lists. Every public method holds the same lock, so these steps never
 * interleave.
 */
package app.constraints;

import android.content.Context;

import controllers.ConstraintController;
import controllers.ConstraintsCallback;
import controllers.NetworkConstraintController;
import controllers.StorageNotLowController;
import controllers.TypedConstraintController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkConstraintsTracker implements ConstraintsCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final ConstraintsListener listener;
    /**
     * Checked in array order by areConstraintsMet(); the first controller that blocks an id ends
     * the scan, so only that controller is logged.
     */
    public final ConstraintController[] controllers;
    public final Object lock = new Object();

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsListener constraintsListener) {
        Context applicationContext = context.getApplicationContext();
        this.listener = constraintsListener;
        // Seven controllers: five typed ones built with the integer arguments shown, then one
        // storage controller and one network controller.
        this.controllers = new ConstraintController[]{new TypedConstraintController(applicationContext, taskExecutor, 0), new TypedConstraintController(applicationContext, taskExecutor, 1), new TypedConstraintController(applicationContext, taskExecutor, 4), new TypedConstraintController(applicationContext, taskExecutor, 2), new TypedConstraintController(applicationContext, taskExecutor, 3), new StorageNotLowController(applicationContext, taskExecutor), new NetworkConstraintController(applicationContext, taskExecutor)};
    }

    public final void replace(Collection workSpecs) {
        synchronized (this.lock) {
            // Detach from every controller while the work specs are swapped, then attach again.
            for (ConstraintController constraintController : this.controllers) {
                // Controllers with no listener are left alone; the rest are told of the change
                // with their current value and a null listener.
                if (constraintController.listener != null) {
                    constraintController.listener = null;
                    constraintController.onStateChanged(null, constraintController.value);
                }
            }
            for (ConstraintController constraintController : this.controllers) {
                constraintController.replaceWorkSpecs(workSpecs);
            }
            for (ConstraintController constraintController : this.controllers) {
                // Any controller not already pointing at this tracker gets it as listener and is
                // told its current value again.
                if (constraintController.listener != this) {
                    constraintController.listener = this;
                    constraintController.onStateChanged(this, constraintController.value);
                }
            }
        }
    }

    public final void reportMetConstraints(ArrayList workSpecIds) {
        synchronized (this.lock) {
            ArrayList metIds = new ArrayList();
            Iterator it = workSpecIds.iterator();
            while (it.hasNext()) {
                String workSpecId = (String) it.next();
                // areConstraintsMet() takes the same lock again; Java monitors are reentrant, so
                // the nested synchronized does not block. Example: for ids [a, b], where b is in
                // the matching list of a controller whose value is constrained, the listener gets
                // [a].
                if (areConstraintsMet(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    metIds.add(workSpecId);
                }
            }
            ConstraintsListener constraintsListener = this.listener;
            // With no listener the filtering still runs and logs, but the result is dropped; an
            // empty input list reaches the listener as an empty list.
            if (constraintsListener != null) {
                constraintsListener.onConstraintsMet(metIds);
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.controllers) {
                ArrayList matchingIds = constraintController.matchingWorkSpecIds;
                if (!matchingIds.isEmpty()) {
                    matchingIds.clear();
                    // Controllers whose list is already empty keep their tracker registration.
                    constraintController.tracker.removeListener(constraintController);
                }
            }
        }
    }

    public final boolean areConstraintsMet(String workSpecId) {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.controllers) {
                Object value = constraintController.value;
                // A null value never blocks, and neither does a constrained controller that does
                // not list this id; an id that no controller lists is therefore met.
                if (value != null && constraintController.isConstrained(value) && constraintController.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, constraintController.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }
}
