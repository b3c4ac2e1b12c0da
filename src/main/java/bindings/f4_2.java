package bindings;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_favorite_bird; w is the root. */
public final class f4_2 {
    public final ConstraintLayout w;
    public final AppCompatTextView emptyMessage;
    public final AppCompatImageView emptyIcon;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final AppCompatTextView loadingText;
    public final AppCompatTextView emptyTitle;

    public f4_2(ConstraintLayout w, AppCompatTextView emptyMessage, AppCompatImageView emptyIcon, RecyclerView recyclerView,
            ProgressBar progressBar, AppCompatTextView loadingText, AppCompatTextView emptyTitle) {
        this.w = w;
        this.emptyMessage = emptyMessage;
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
        this.emptyTitle = emptyTitle;
    }
}
