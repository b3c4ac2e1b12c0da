/*
 * Runs once the ads SDK reports that it is initialised, and loads a banner through AdsHelper into
 * the details screen's container.
 */
package callbacks;

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;

import admob.InitializationListener;
import ads.AdsHelper;

/** Ads SDK initialised: the details screen's banner goes into ad_view_container. */
public final class ActivityCallback implements InitializationListener {
    public final DetailsActivity activity;
    public final int kind;

    public ActivityCallback(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onInitializationComplete() {
        // binding must already be set when this fires, or reading the field fails.
        AdsHelper.loadAds(activity, activity.binding.adViewContainer);
    }
}
