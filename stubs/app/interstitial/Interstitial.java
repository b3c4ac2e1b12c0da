// Stand-in for the ads SDK's interstitial (not served here). No network: a load answers at once,
// with an ad for the unit, or with a failure while failLoads is set (a test sets it). show() puts up
// a plain dialog; closing it is the dismissal.
package interstitial;

import android.app.Activity;
import android.app.AlertDialog;

import admob.AdFailure;
import admob.AdLoadRequest;
import admob.LoadFailure;

public final class Interstitial {
    public static boolean failLoads;
    public static int loads;

    public final String adUnit;
    public FullScreenContentCallback callback;
    public AlertDialog dialog;

    private Interstitial(String adUnit) {
        this.adUnit = adUnit;
    }

    public static void loadAd(Activity activity, String adUnit, AdLoadRequest request, InterstitialLoadHandler handler) {
        loads++;
        if (failLoads) {
            handler.onLoadFailed(new LoadFailure(3, "No fill"));
        } else {
            handler.onLoaded(new Interstitial(adUnit));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity.isFinishing() || dialog != null) {
            callback.onAdFailedToShowFullScreenContent(new AdFailure(1, "The ad can't be shown"));
            return;
        }
        dialog = new AlertDialog.Builder(activity).setTitle("Ad").setMessage(adUnit).setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
