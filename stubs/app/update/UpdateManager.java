// Stand-in for Play's in-app update manager (not to be had here): a context and the service it talks to.
package update;

import android.content.Context;

public final class UpdateManager {
    public final Context context;
    public final UpdateService service;

    public UpdateManager(Context context, UpdateService service) {
        this.context = context;
        this.service = service;
    }

    public void registerListener(InstallStateListener listener) {
        service.listeners.add(listener);
    }
}
