/*
 * Robolectric tests for the details screen opened from MainActivity's home or favorites tab. Each
 * test builds MainActivity, picks a tab and row, and launches DetailsActivity with the intent the
 * tap started. It then checks the pager page, title, description and heart icon, the six option
 * rows, and playback. setUp gives every MediaPlayer source a 65 s duration, so the progress bar
 * and mm:ss text can be traced by idling the main looper. Other tests cover next/previous bounds
 * and the menu.
 */
package com.brarerio.sound.ringtone.hdwallpaperstore.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import host.HostParts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import utils.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {
    @Before
    public void setUp() {
        HostParts.install();
        // MediaInfo(65_000, 0) means a 65 000 ms duration and no preparation delay, so playback
        // can start on the first click.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65_000, 0));
    }

    /**
     * Switches the bottom navigation, picks the matching list and waits until it has an adapter
     * and at least one child.
     */
    private static RecyclerView list(MainActivity main, int tab) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(tab);
        RecyclerView list = main.findViewById(tab == R.id.nav_home ? R.id.home_recycle_view : R.id.favorite_recycle_view);
        HostParts.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * favoriteRow −1 skips the heart click; otherwise that row's heart is toggled first. For
     * example, open(nav_home, 2, 2) marks row 2 and then opens it, so page 2 shows a filled heart.
     * The started intent must carry the row as ringPos.
     */
    private static DetailsActivity open(int tab, int row, int favoriteRow) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, tab);
        if (favoriteRow >= 0) {
            list.getChildAt(favoriteRow).findViewById(R.id.item_favorite).performClick();
            idle(50);
        }
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(row, intent.getIntExtra("ringPos", -1));
        DetailsActivity d = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        HostParts.waitFor(() -> d.binding.optionsRecycler.getAdapter() != null);
        idle(50);
        return d;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Compares drawables by the resource id Robolectric records when the drawable was created.
     */
    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static void assertPage(DetailsActivity d, int page, String name, String description, boolean favorite) {
        assertEquals(page, d.binding.viewPager.getCurrentItem());
        assertEquals(name, d.getSupportActionBar().getTitle());
        assertEquals(description, d.binding.toneDescription.getText().toString());
        assertEquals(favorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border, icon(d.binding.favorite));
    }

    /**
     * Halted means not playing with the play icon. Stopped also needs progress 0 and "00:00",
     * which a halt without a reset does not give.
     */
    private static void assertHalted(DetailsActivity d) {
        assertFalse(d.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(d.binding.playPause));
    }

    private static void assertStopped(DetailsActivity d) {
        assertHalted(d);
        assertEquals(0, d.binding.progressBar.getProgress());
        assertEquals("00:00", d.binding.progressText.getText().toString());
    }

    @Test
    public void opensTheTappedToneWithItsSixOptions() {
        DetailsActivity d = open(R.id.nav_home, 2, 2);
        assertEquals("RINGTONES", d.getIntent().getStringExtra("list_type"));
        assertEquals(5, d.binding.viewPager.getAdapter().getItemCount());
        assertPage(d, 2, "Digital Beep", "A short high beep, 0.8 s", true);
        // ViewPager2's first child is its inner RecyclerView; page 2 is laid out there as a
        // TextView holding the name.
        RecyclerView pages = (RecyclerView) d.binding.viewPager.getChildAt(0);
        assertEquals("Digital Beep", ((TextView) pages.getLayoutManager().findViewByPosition(2)).getText().toString());
        String[] options = {"Ringtone", "Alarm", "Notification", "Contact", "Download", "Share"};
        assertEquals(6, d.binding.optionsRecycler.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(options[i], ((TextView) d.binding.optionsRecycler.getChildAt(i).findViewById(R.id.option_title)).getText().toString());
        }
        assertStopped(d);
    }

    @Test
    public void heartTogglesAndTheFavoriteListHoldsFavoritesOnly() {
        DetailsActivity d = open(R.id.nav_home, 1, -1);
        assertPage(d, 1, "Soft Chime", "A gentle chime, 1.2 s", false);
        d.binding.favorite.performClick();
        assertPage(d, 1, "Soft Chime", "A gentle chime, 1.2 s", true);
        assertTrue(PermissionHelper.isFavorite(d, 2));

        // The favorites tab then lists only the tone just marked, so its pager has exactly one
        // page.
        DetailsActivity fav = open(R.id.nav_favorites, 0, -1);
        assertEquals("FAVORITE", fav.getIntent().getStringExtra("list_type"));
        assertEquals(1, fav.binding.viewPager.getAdapter().getItemCount());
        assertPage(fav, 0, "Soft Chime", "A gentle chime, 1.2 s", true);
        fav.binding.favorite.performClick();
        assertEquals(R.drawable.ic_favorite_border, icon(fav.binding.favorite));
        assertFalse(PermissionHelper.isFavorite(fav, 2));
    }

    @Test
    public void playMovesProgressSeeksStopsAndEnds() {
        DetailsActivity d = open(R.id.nav_home, 0, -1);
        d.binding.playPause.performClick();
        assertTrue(d.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_stop, icon(d.binding.playPause));
        assertEquals(65_000, d.binding.progressBar.getMax());
        // After 2 100 ms the text shows whole seconds, so 2.1 s reads "00:02".
        idle(2_100);
        assertTrue(d.binding.progressBar.getProgress() >= 2_000);
        assertEquals("00:02", d.binding.progressText.getText().toString());

        // A user seek to 61 000 ms updates the text at once. The player reaches the position
        // within 10 ms (±100 ms), and 1.5 s later 62.5 s reads "01:02".
        shadowOf(d.binding.progressBar).getOnSeekBarChangeListener().onProgressChanged(d.binding.progressBar, 61_000, true);
        assertEquals("01:01", d.binding.progressText.getText().toString());
        idle(10);
        assertEquals(61_000, d.mediaPlayer.getCurrentPosition(), 100);
        idle(1_500);
        assertEquals("01:02", d.binding.progressText.getText().toString());

        d.binding.playPause.performClick();
        assertStopped(d);
        // A stopped player must not keep moving the progress.
        idle(1_000);
        assertStopped(d);

        d.binding.playPause.performClick();
        // Replaying starts from 0. At 30 s it still plays; by 66 s the 65 s tone has ended and the
        // screen is back to stopped.
        idle(30_000);
        assertEquals(R.drawable.ic_stop, icon(d.binding.playPause));
        idle(36_000);
        assertStopped(d);
    }

    @Test
    public void nextAndPreviousStopAndMoveWithinBounds() {
        DetailsActivity d = open(R.id.nav_home, 0, 1);
        // Previous on the first page halts playback but keeps page 0. Next from page 0 moves to
        // page 1 and fully stops.
        playThenClick(d, d.binding.btPreview);
        assertHalted(d);
        assertPage(d, 0, "Classic Bell", "A bright bell, 1 s", false);
        playThenClick(d, d.binding.btNext);
        assertStopped(d);
        assertPage(d, 1, "Soft Chime", "A gentle chime, 1.2 s", true);
        for (int i = 0; i < 3; i++) {
            d.binding.btNext.performClick();
            idle(500);
        }
        // After three more Nexts the pager is on page 4, the last of five. Next there only halts,
        // while Previous moves back to page 3.
        playThenClick(d, d.binding.btNext);
        assertHalted(d);
        assertPage(d, 4, "Morning Alarm", "A wake-up tone, 1 s", false);
        d.binding.btPreview.performClick();
        idle(500);
        assertStopped(d);
        assertPage(d, 3, "Low Buzz", "A deep buzz, 1.5 s", false);
    }

    private static void playThenClick(DetailsActivity d, View button) {
        d.binding.playPause.performClick();
        // Idling 1.1 s makes the text read "00:01", so a later "00:00" shows a real reset.
        idle(1_100);
        assertEquals("00:01", d.binding.progressText.getText().toString());
        button.performClick();
        idle(500);
    }

    @Test
    public void menuOpensStoreOrSaysSoAndUpFinishes() {
        DetailsActivity d = open(R.id.nav_home, 0, -1);
        shadowOf(d).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + d.getPackageName()), rate.getData());
        shadowOf(d).clickMenuItem(R.id.more_apps);
        assertEquals(Uri.parse(d.getString(R.string.more_apps_link)), shadowOf(d).getNextStartedActivity().getData());

        // With checkActivities on, starting an intent that nothing resolves throws, so rate_us
        // must fall back to the "No store app found" snackbar and start nothing.
        shadowOf(d.getApplication()).checkActivities(true);
        shadowOf(d).clickMenuItem(R.id.rate_us);
        idle(500);
        assertNull(shadowOf(d).getNextStartedActivity());
        TextView text = d.binding.msg.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No store app found", text.getText().toString());

        assertFalse(d.isFinishing());
        // The up button must finish the activity.
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());
    }
}
