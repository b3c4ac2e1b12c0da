/*
 * One controller class covers five constraints, picked by kind. Kinds 0 and 1 use the Boolean
 * charging and battery-not-low trackers, and every other kind shares the network-state tracker.
 * hasConstraint matches the spec field that belongs to the kind. isConstrained reads the tracked
 * value as a Boolean below kind 2 and as a NetworkState otherwise.
 */
package controllers;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * kind 0 charging, 1 battery not low, 2 an unmetered network, 3 a network that is not roaming, 4 a
 * connected network.
 */
public final class TypedConstraintController extends ConstraintController<Object> {
    public final int kind;

    @SuppressWarnings("unchecked")
    public TypedConstraintController(Context context, TaskExecutor taskExecutor, int kind) {
        // The double cast widens the tracker's value type to Object, so one subclass can hold
        // either Boolean or NetworkState values. isConstrained must therefore cast back to
        // whatever the chosen tracker delivers.
        super((ConstraintTracker<Object>) (ConstraintTracker<?>) tracker(Trackers.getInstance(context, taskExecutor), kind));
        this.kind = kind;
    }

    private static ConstraintTracker<?> tracker(Trackers trackers, int kind) {
        switch (kind) {
            case 0:
                return trackers.getBatteryChargingTracker();
            case 1:
                return trackers.getBatteryNotLowTracker();
            // Kinds 2, 3 and 4, and any value outside 0 to 4, land here, so all of them read
            // network state.
            default:
                return trackers.getNetworkStateTracker();
        }
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        switch (kind) {
            case 0:
                return workSpec.constraints.requiresCharging();
            case 1:
                return workSpec.constraints.requiresBatteryNotLow();
            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
            case 3:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
            default:
                // Kind 4, and any kind not listed above, asks for a CONNECTED network.
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
        }
    }

    @Override
    public boolean isConstrained(Object value) {
        // Kinds 0 and 1 get Booleans from their trackers and are blocked when the value is false.
        if (kind < 2) {
            return !(Boolean) value;
        }
        NetworkState state = (NetworkState) value;
        switch (kind) {
            case 2:
                // For example, connected but metered blocks, while connected and unmetered passes.
                return !state.isConnected() || state.isMetered();
            case 3:
                // Blocked when offline, or when connected while roaming.
                return !state.isConnected() || !state.isNotRoaming();
            default:
                return !state.isConnected();
        }
    }
}
