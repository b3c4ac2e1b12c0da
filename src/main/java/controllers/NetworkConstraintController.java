/*
 * Feeds the network-state tracker into the shared controller base. Work counts as having this
 * constraint only when its spec asks for a METERED network, and a network state is judged against
 * that need.
 */
package controllers;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** Work that needs a metered network. */
public final class NetworkConstraintController extends ConstraintController<NetworkState> {
    public NetworkConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // Blocked unless the network is both connected and metered, so a connected unmetered
        // network still blocks.
        return !state.isConnected() || !state.isMetered();
    }
}
