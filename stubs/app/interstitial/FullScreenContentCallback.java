// Stand-in for the ads SDK (not served here): told when a full-screen ad is dismissed, fails to
// show, or is shown.
package interstitial;

import admob.AdFailure;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdFailure failure) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
