// Stand-in for the ads SDK's entry point (not served here): initialising needs nothing here, and
// tells the listener at once.
package admob;

import android.content.Context;

public final class MobileAds {
    private static final MobileAds INSTANCE = new MobileAds();

    public static MobileAds getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete();
    }
}
