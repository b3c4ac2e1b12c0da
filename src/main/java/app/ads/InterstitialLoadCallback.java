/*
 * Records an interstitial load result on the owning LoadingDialog, storing a loaded ad in its
 * interstitialAd field or clearing that field on failure, and logs each outcome under the owner's
 * tag.
 */
package app.ads;

import android.util.Log;

import admob.LoadFailure;

import dialog.LoadingDialog;

import interstitial.Interstitial;
import interstitial.InterstitialLoadHandler;

public final class InterstitialLoadCallback extends InterstitialLoadHandler {

	public final LoadingDialog owner;

	public InterstitialLoadCallback(LoadingDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onLoadFailed(LoadFailure failure) {
		Log.d(owner.tag, "onAdFailedToLoad");
		owner.interstitialAd = null;
	}

	@Override
	public final void onLoaded(Object loadedAd) {
		Interstitial ad = (Interstitial) loadedAd;
		Log.d(owner.tag, "onAdLoaded");
		owner.interstitialAd = ad;
	}
}
