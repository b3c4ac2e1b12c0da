/*
 * Holds the root, the list and the banner container of the ads tab, which AdsListFragment builds
 * from findViewById.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_ads_list. */
public final class AdsListBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final FrameLayout adsContainer;

    public AdsListBinding(View root, RecyclerView recyclerView, FrameLayout adsContainer) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.adsContainer = adsContainer;
    }
}
