/*
 * Reacts to full-screen events of an interstitial shown for a LoadingDialog. Dismissal and a
 * failed show both clear the owner's interstitialAd so a spent ad is not reused. Only dismissal
 * starts loading a replacement, and InterstitialLoadCallback stores that result back on the same
 * owner.
 */
package app.ads;

import android.util.Log;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;

import java.util.List;

import admob.AdFailure;
import admob.AdLoadRequest;

import dialog.LoadingDialog;

import interstitial.FullScreenContentCallback;
import interstitial.Interstitial;

import request.RequestConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class InterstitialShowCallback extends FullScreenContentCallback {

	public final LoadingDialog owner;

	public InterstitialShowCallback(LoadingDialog owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void onAdDismissedFullScreenContent() {
		Log.d(owner.tag, "onAdDismissedFullScreenContent");
		owner.interstitialAd = null;
		// load the next ad from one of the two ad units, picked at random
		List adUnits = CollectionsKt.listOf(new String[]{owner.activity.getString(R.string.interstitial), owner.activity.getString(R.string.interstitial_seconds)});
		// IntRange(0, 1) is inclusive, so the index is 0 or 1, matching the two-entry list; a
		// third unit would need the range widened.
		Object key = adUnits.get(RangesKt.random(new IntRange(0, 1), Random.Default));
		Intrinsics.checkNotNullExpressionValue(key, "adUnit[(0..1).random()]");
		String adUnit = (String) key;
		RequestConfig config = new RequestConfig(16);
		AdLoadRequest request = new AdLoadRequest(config);
		Interstitial.loadAd(owner.activity, adUnit, request, new InterstitialLoadCallback(owner));
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdFailure failure) {
		Log.d(owner.tag, "onAdFailedToShowFullScreenContent");
		owner.interstitialAd = null;
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		Log.d(owner.tag, "onAdShowedFullScreenContent");
	}
}
