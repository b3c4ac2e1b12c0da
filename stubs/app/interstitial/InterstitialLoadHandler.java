// Stand-in for the ads SDK (not served here): the result of an interstitial load.
package interstitial;

import admob.LoadFailure;

public abstract class InterstitialLoadHandler {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadFailure failure);
}
