/*
 * Holds four views: the root, a tone list, and a progress bar with a loading text.
 */
package bindings;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_home_bird. */
public final class FragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    /**
     * An android.widget.ProgressBar, unlike the SeekBar named progressBar in the details binding.
     */
    public final ProgressBar progressBar;
    public final AppCompatTextView loadingText;

    public FragmentBinding(ConstraintLayout root, RecyclerView recyclerView, ProgressBar progressBar, AppCompatTextView loadingText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }
}
