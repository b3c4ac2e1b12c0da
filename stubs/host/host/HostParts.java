// Host parts that Robolectric lacks, for the start and the tests only: the MediaStore and Contacts
// providers (stand-ins beside this file) and media info for MediaPlayer, which plays nothing here:
// every data source is taken as a one-second tone.
package host;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public final class HostParts {
    public static final int TONE_MILLIS = 1000;
    public final MediaStoreStandIn media;
    public final ContactsStandIn contacts;

    private HostParts() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(TONE_MILLIS, 0));
        media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        contacts = Robolectric.setupContentProvider(ContactsStandIn.class, "com.android.contacts");
    }

    public static HostParts install() {
        return new HostParts();
    }

    /** Runs the main looper until the condition holds: coroutines hop to IO threads and back. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Timed out");
        }
    }
}
