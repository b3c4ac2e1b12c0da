/*
 * Holds the favourites screen's views: a list with its progress bar and loading text, plus a
 * title, an icon and a message named for an empty state.
 */
package bindings;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_favorite_bird. */
public final class FragmentFavoriteBirdBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView emptyMessage;
    public final AppCompatImageView emptyIcon;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final AppCompatTextView loadingText;
    public final AppCompatTextView emptyTitle;

    /**
     * Arguments are positional, and the four text and image views share types in pairs, so
     * swapping two of the same type still compiles.
     */
    public FragmentFavoriteBirdBinding(ConstraintLayout root, AppCompatTextView emptyMessage, AppCompatImageView emptyIcon, RecyclerView recyclerView,
            ProgressBar progressBar, AppCompatTextView loadingText, AppCompatTextView emptyTitle) {
        this.root = root;
        this.emptyMessage = emptyMessage;
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
        this.emptyTitle = emptyTitle;
    }
}
