/*
 * Listens for install states from the launcher's update manager and shows an indefinite Snackbar
 * once the update is downloaded; every other status is ignored.
 */
package app.ads;

import com.google.android.material.snackbar.Snackbar;

import update.InstallStateListener;
import update.UpdateService;

/** Follows the launcher's update: once it is downloaded, a Snackbar offers RESTART. */
public final class UpdateStateListener implements InstallStateListener {
    public final ReviewLauncher launcher;

    public UpdateStateListener(ReviewLauncher launcher) {
        this.launcher = launcher;
        // Registering in the constructor means that creating the listener is all it takes to start
        // receiving states.
        launcher.updateManager.registerListener(this);
    }

    @Override
    public void onStateUpdate(int status) {
        if (status == UpdateService.DOWNLOADED) {
            Snackbar.make(launcher.coordinatorLayout, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RESTART", new ClickHandler(0, launcher))
                    .show();
        }
    }
}
