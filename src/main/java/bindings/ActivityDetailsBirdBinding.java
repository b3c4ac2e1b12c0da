/*
 * Holds the views of the details screen so that DetailsActivity and its helpers reach them as
 * fields; no view lookup happens here.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of activity_details_bird; the fields follow the constructor's order. */
public final class ActivityDetailsBirdBinding {
    public final ConstraintLayout root;
    /**
     * ActivityCallback puts the banner in here once the ads SDK is ready.
     */
    public final FrameLayout adViewContainer;
    public final AppCompatImageView btNext;
    public final AppCompatImageView btPreview;
    public final CardView cardView;
    public final CardView cardView2;
    public final AppCompatTextView toneDescription;
    public final AppCompatImageView favorite;
    /**
     * The anchor for the Snackbar shown when a permission is refused.
     */
    public final CoordinatorLayout msg;
    public final NestedScrollView nestedScrollView;
    /**
     * Its icon switches back to play when a tone finishes.
     */
    public final AppCompatImageView playPause;
    /**
     * A SeekBar despite its name; its progress is the play position in milliseconds.
     */
    public final SeekBar progressBar;
    /**
     * Shows the position as "mm:ss" and is reset to "00:00" when a tone ends.
     */
    public final AppCompatTextView progressText;
    public final RecyclerView optionsRecycler;
    public final LinearLayoutCompat v1;
    public final ViewPager2 viewPager;

    /**
     * Arguments are positional and many share a type, so swapping two of the same type still
     * compiles but binds the wrong view.
     */
    public ActivityDetailsBirdBinding(ConstraintLayout root, FrameLayout adViewContainer, AppCompatImageView btNext,
            AppCompatImageView btPreview, CardView cardView, CardView cardView2, AppCompatTextView toneDescription,
            AppCompatImageView favorite, CoordinatorLayout msg, NestedScrollView nestedScrollView,
            AppCompatImageView playPause, SeekBar progressBar, AppCompatTextView progressText,
            RecyclerView optionsRecycler, LinearLayoutCompat v1, ViewPager2 viewPager) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.btNext = btNext;
        this.btPreview = btPreview;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.toneDescription = toneDescription;
        this.favorite = favorite;
        this.msg = msg;
        this.nestedScrollView = nestedScrollView;
        this.playPause = playPause;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.optionsRecycler = optionsRecycler;
        this.v1 = v1;
        this.viewPager = viewPager;
    }
}
