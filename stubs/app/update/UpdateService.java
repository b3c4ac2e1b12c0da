// Stand-in for Play's in-app update service (not to be had here). No store: reportDownloaded() is
// what the store would send once an update is downloaded; completeUpdate() installs it. connector is
// null while the service is not bound.
package update;

import android.util.Log;

import binding.ServiceConnector;
import tasks.TaskSource;

import java.util.ArrayList;
import java.util.List;

public final class UpdateService {
    public static final int DOWNLOADED = 11;
    public static final int INSTALLED = 4;
    public static final Logger logger = new Logger();

    public ServiceConnector connector = new ServiceConnector();
    public final List<InstallStateListener> listeners = new ArrayList<>();
    public String completedPackage;

    public static TaskSource unboundTask() {
        Log.e("UpdateService", "onError(-9): the update service is not bound");
        TaskSource failed = new TaskSource();
        failed.setException(new IllegalStateException("The update service is not bound"));
        return failed;
    }

    public void reportDownloaded() {
        report(DOWNLOADED);
    }

    public void completeUpdate(String packageName) {
        completedPackage = packageName;
        report(INSTALLED);
    }

    private void report(int status) {
        for (InstallStateListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(status);
        }
    }

    public static final class Logger {
        public void info(String format, Object... args) {
            Log.i("UpdateService", String.format(format, args));
        }
    }
}
