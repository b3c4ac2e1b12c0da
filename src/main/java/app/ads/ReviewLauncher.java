package app.ads;

import android.app.Activity;
import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import module.ContextModule;

import kotlin.jvm.internal.Intrinsics;

import update.UpdateComponent;
import update.UpdateManager;
import update.UpdateManagerFactory;

/**
 * Holds the in-app update manager for an activity together with its install state listener.
 */
public final class ReviewLauncher {

  public final UpdateStateListener listener;

  public ReviewLauncher(Activity activity, CoordinatorLayout coordinatorLayout) {
    super();
    Intrinsics.checkNotNullParameter(activity, "activity");
    Context context = activity;
    this.activity = activity;
    this.coordinatorLayout = coordinatorLayout;
    UpdateComponent component;
    // the shared component is created once, from the application context if there is one
    synchronized (UpdateManagerFactory.class) {
      if (UpdateManagerFactory.component == null) {
        Context applicationContext = activity.getApplicationContext();
        ContextModule module = new ContextModule(applicationContext != null ? applicationContext : context);
        UpdateManagerFactory.component = new UpdateComponent(module);
      }
      component = UpdateManagerFactory.component;
    }
    // Every launcher draws its manager from the one process-wide component, so the first
    // activity's context sets the module for all later launchers.
    UpdateManager manager = (UpdateManager) component.managerProvider.get();
    // Throws if the provider returns null.
    Intrinsics.checkNotNullExpressionValue(manager, "create(activity)");
    updateManager = manager;
    // Built last, so the listener receives a launcher whose updateManager is already set.
    listener = new UpdateStateListener(this);
  }

  public final UpdateManager updateManager;

  public final Activity activity;

  public final CoordinatorLayout coordinatorLayout;
}
