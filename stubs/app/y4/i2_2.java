// Stand-in for the ads SDK's entry point (not served here): e() the instance; f() initialises it,
// which needs nothing here, and tells the listener at once.
package y4;

import android.content.Context;

import admob.InitializationListener;

public final class i2_2 {
    private static final i2_2 INSTANCE = new i2_2();

    public static i2_2 e() {
        return INSTANCE;
    }

    public void f(Context context, InitializationListener listener) {
        listener.onInitializationComplete();
    }
}
