package controllers;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One constraint over one androidx.work tracker: keeps the ids of the work specs that need it,
 * listens to the tracker while there are any, and reports them to listener while value does not
 * block them.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public final ArrayList<String> matchingWorkSpecIds = new ArrayList<>();
    public final ConstraintTracker<T> tracker;
    public T value;
    public ConstraintsCallback listener;

    protected ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T value);

    public void replaceWorkSpecs(Collection<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        onStateChanged(listener, value);
    }

    @Override
    public void onConstraintChanged(T newValue) {
        value = newValue;
        onStateChanged(listener, newValue);
    }

    public void onStateChanged(ConstraintsCallback callback, T currentValue) {
        if (callback != null && !matchingWorkSpecIds.isEmpty() && (currentValue == null || !isConstrained(currentValue))) {
            callback.reportMetConstraints(new ArrayList<>(matchingWorkSpecIds));
        }
    }
}
