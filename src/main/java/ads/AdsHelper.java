/*
 * Creates a fresh banner view on each call and loads it into the given container.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;

import admob.AdLoadRequest;
import admob.AdView;
import request.RequestConfig;

/** Puts a banner of R.string.banner into a container and loads it. */
public final class AdsHelper {
    private AdsHelper() {
    }

    public static void loadAds(Context context, ViewGroup container) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner));
        // Clearing first means a repeated call leaves one banner, not a stack of them.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdLoadRequest(new RequestConfig(16)));
    }
}
