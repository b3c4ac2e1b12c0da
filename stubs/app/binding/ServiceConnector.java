// Stand-in for the binding to Play's update service (not to be had here): its handler runs on the
// main thread.
package binding;

import android.os.Handler;
import android.os.Looper;

public final class ServiceConnector {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler handler() {
        return handler;
    }
}
