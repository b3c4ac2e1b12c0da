/*
 * Adds the home tab at start and switches tabs from the bottom navigation. A tab is added to the
 * container the first time it is picked; after that only its visibility changes, so each tab keeps
 * its views and state. The activity then creates a ReviewLauncher on the coordinator layout.
 */
package com.brarerio.sound.ringtone.hdwallpaperstore.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.ReviewLauncher;
import app.favorites.AdsListFragment;
import app.favorites.FavoritesFragment;
import app.favorites.HomeFragment;

/** The launcher: three tabs that are shown and hidden, never replaced, and the update launcher. */
public final class MainActivity extends AppCompatActivity {
    /**
     * Created with the activity; each tab's index in this array is the index that shown holds.
     */
    public final Fragment[] tabs = {new HomeFragment(), new FavoritesFragment(), new AdsListFragment()};
    public ReviewLauncher reviewLauncher;
    /**
     * Starts at 0, matching the home tab added in onCreate.
     */
    private int shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // commitNow runs the add at once, so tabs[0] is added before any selection can hide it.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tabs[0]).commitNow();
        BottomNavigationView navigation = findViewById(R.id.bottom_nav);
        navigation.setOnItemSelectedListener(item -> {
            // Any unknown item id falls back to the home tab at index 0.
            int index = item.getItemId() == R.id.nav_favorites ? 1 : item.getItemId() == R.id.nav_ads_list ? 2 : 0;
            if (index != shown) {
                // A tab is added the first time it is chosen, so it is never hidden before its view exists.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(tabs[shown]);
                if (tabs[index].isAdded()) {
                    transaction.show(tabs[index]);
                } else {
                    transaction.add(R.id.fragment_container, tabs[index]);
                }
                transaction.commitNow();
                // Updated only after the commit, so the next pick hides the tab that is actually
                // visible.
                shown = index;
            }
            return true;
        });
        reviewLauncher = new ReviewLauncher(this, (CoordinatorLayout) findViewById(R.id.coordinator));
    }
}
