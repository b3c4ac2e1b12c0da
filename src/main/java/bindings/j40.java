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

/**
 * View binding of activity_details_bird, fields a to p in the constructor's order: a root, b ad
 * container, c next, d previous, g duration text, h favorite, i msg, k play/pause, l seek bar, m
 * progress text, n option grid, p pager.
 */
public final class j40 {
    public final ConstraintLayout a;
    public final FrameLayout b;
    public final AppCompatImageView c;
    public final AppCompatImageView d;
    public final CardView e;
    public final CardView f;
    public final AppCompatTextView g;
    public final AppCompatImageView h;
    public final CoordinatorLayout i;
    public final NestedScrollView j;
    public final AppCompatImageView k;
    public final SeekBar l;
    public final AppCompatTextView m;
    public final RecyclerView n;
    public final LinearLayoutCompat o;
    public final ViewPager2 p;

    public j40(ConstraintLayout a, FrameLayout b, AppCompatImageView c, AppCompatImageView d, CardView e, CardView f,
            AppCompatTextView g, AppCompatImageView h, CoordinatorLayout i, NestedScrollView j, AppCompatImageView k,
            SeekBar l, AppCompatTextView m, RecyclerView n, LinearLayoutCompat o, ViewPager2 p) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
