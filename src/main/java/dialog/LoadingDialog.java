/*
 * Keeps one interstitial for an activity. The constructor starts a load whose callback receives
 * this object. show either displays the stored ad, with a show callback that also gets this
 * object, or starts a fresh load when no ad is stored.
 */
package dialog;

import android.app.Activity;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;

import admob.AdLoadRequest;
import app.ads.InterstitialLoadCallback;
import app.ads.InterstitialShowCallback;
import interstitial.Interstitial;
import request.RequestConfig;

/** Owns one interstitial: loads it when made, shows it when loaded, else loads again. */
public final class LoadingDialog {
    public final String tag = "LoadingDialog";
    public final Activity activity;
    /**
     * show treats null as no ad ready, and loads instead of showing.
     */
    public Interstitial interstitialAd;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        // Loading starts at construction, so an ad may already be stored by the time show is first
        // called.
        load();
    }

    private void load() {
        Interstitial.loadAd(activity, activity.getString(R.string.interstitial), new AdLoadRequest(new RequestConfig(16)), new InterstitialLoadCallback(this));
    }

    public void show() {
        if (interstitialAd == null) {
            load();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(this));
        interstitialAd.show(activity);
    }
}
