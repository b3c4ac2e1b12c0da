/*
 * Robolectric tests of the ad and in-app update paths through a set-up MainActivity. They cover
 * the details screen's banner, the interstitial load, show and reload cycle in LoadingDialog, and
 * the RESTART action that completes a downloaded update through the bound service. Static update
 * and ad state is reset around each test so one test cannot change another's outcome.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.MainActivity;
import admob.AdView;
import dialog.LoadingDialog;
import host.HostParts;
import interstitial.Interstitial;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import update.UpdateManagerFactory;
import update.UpdateService;

@RunWith(RobolectricTestRunner.class)
public class AdsAndUpdateTest {
    private MainActivity main;

    /**
     * Order matters: static parts are cleared and installed before the activity is built, because
     * setup runs its creation at once.
     */
    @Before
    public void start() {
        UpdateManagerFactory.component = null;
        HostParts.install();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        // failLoads is static, so leaving it true would make loads fail in later tests.
        Interstitial.failLoads = false;
    }

    private static void idle() {
        // Runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsScreenShowsLoadedBanner() {
        RecyclerView list = main.findViewById(R.id.home_recycle_view);
        // The home list fills asynchronously, so the test waits for a first row before clicking
        // it.
        HostParts.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        ViewGroup box = details.findViewById(R.id.ad_view_container);
        // Waits until the container holds exactly one child, the banner.
        HostParts.waitFor(() -> box.getChildCount() == 1);
        AdView banner = (AdView) box.getChildAt(0);
        assertTrue(banner.loaded);
        assertEquals(details.getString(R.string.banner), banner.adUnitId);
    }

    @Test
    public void interstitialLoadsShowsAndReloads() {
        // Here the constructor's load has already stored an ad, so loading completes synchronously
        // in this setup.
        LoadingDialog dialog = new LoadingDialog(main);
        Interstitial ad = dialog.interstitialAd;
        assertEquals(main.getString(R.string.interstitial), ad.adUnit);
        dialog.show();
        assertTrue(ad.callback instanceof InterstitialShowCallback);
        assertTrue(ad.dialog.isShowing());
        // Dismissing the shown ad leads, after idle, to a different stored Interstitial from
        // either of the two ad unit ids.
        ad.dialog.dismiss();
        idle();
        Interstitial next = dialog.interstitialAd;
        assertNotSame(ad, next);
        assertTrue(Arrays.asList(main.getString(R.string.interstitial), main.getString(R.string.interstitial_seconds)).contains(next.adUnit));
        dialog.show();
        dialog.show();
        // After two back-to-back shows with no idle in between, the dialog holds no ad.
        assertNull(dialog.interstitialAd);

        // With loads failing, the constructor leaves no ad, and show on a null ad must start
        // exactly one more load, counted by Interstitial.loads.
        Interstitial.failLoads = true;
        LoadingDialog failing = new LoadingDialog(main);
        assertNull(failing.interstitialAd);
        int loads = Interstitial.loads;
        failing.show();
        assertEquals(loads + 1, Interstitial.loads);
        assertNull(failing.interstitialAd);
    }

    private static Button restart(View view) {
        // Depth-first search for the first Button whose text is RESTART, returning null when there
        // is none.
        if (view instanceof Button && "RESTART".contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = restart(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }

    private Button reportDownloaded(UpdateService service) {
        // Reports the download, idles so the prompt is posted, and asserts that its RESTART action
        // exists before returning it.
        service.reportDownloaded();
        idle();
        Button action = restart(main.reviewLauncher.coordinatorLayout);
        assertNotNull(action);
        return action;
    }

    @Test
    public void restartCompletesUpdateThroughBoundService() {
        UpdateService service = main.reviewLauncher.updateManager.service;
        assertSame(main.findViewById(R.id.coordinator), main.reviewLauncher.coordinatorLayout);
        // Completion is asynchronous: right after the click no package is recorded, and only after
        // idle does the service hold this app's package name.
        reportDownloaded(service).performClick();
        assertNull(service.completedPackage);
        idle();
        assertEquals(main.getPackageName(), service.completedPackage);

        // With the connector removed, the same click records nothing, so completion depends on the
        // bound connection.
        service.completedPackage = null;
        service.connector = null;
        reportDownloaded(service).performClick();
        idle();
        assertNull(service.completedPackage);
    }
}
