/*
 * Robolectric tests of MainActivity's bottom-navigation tabs. They cover the home list of every
 * tone, play and stop with icon changes and completion, and favorite toggling with refresh on
 * return. They also cover the player across the lifecycle, the favorites tab and its empty state,
 * opening details with a position and list type, and the ads list banner. Helpers start the
 * activity with chosen favorites, switch tabs, wait for rows, and read row names, icons and the
 * tones.json asset for comparison.
 */
package app.favorites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.MainActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import admob.AdView;
import host.HostParts;
import interstitial.Interstitial;
import prefs.FavoritePreferenceRepo;
import utils.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TabsTest {
    /**
     * The controller is kept so tests can drive pause, resume and destroy.
     */
    ActivityController<MainActivity> c;
    MainActivity a;
    HomeFragment home;

    void start(int... favorites) {
        HostParts.install();
        // Reset here too, because failLoads is static.
        Interstitial.failLoads = false;
        // Favorites are written before the activity is built, so the first load sees them.
        // toggleFavorite flips state, so an id given twice would end up unhearted.
        for (int id : favorites) {
            FavoritePreferenceRepo.toggleFavorite(RuntimeEnvironment.getApplication(), id);
        }
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        home = (HomeFragment) a.tabs[0];
        // Every test begins with the home rows filled.
        rows(home.binding.recyclerView);
    }

    void tab(int id) {
        ((BottomNavigationView) a.findViewById(R.id.bottom_nav)).setSelectedItemId(id);
        // Runs tasks that are already due without moving the clock, which is enough for the tab
        // switch.
        idle(0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<View> rows(RecyclerView list) {
        // Waits until every adapter item has a child view, since rows off screen would never be
        // created.
        HostParts.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == list.getChildCount());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            // A row may itself be the TextView, or it may contain an item_name view.
            names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.item_name))).getText().toString());
        }
        return names;
    }

    List<String> dataNames() throws Exception {
        // Expected names come straight from the tones.json asset, in file order.
        JSONArray tones = new JSONArray(new String(a.getAssets().open("tones.json").readAllBytes()));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tones.length(); i++) {
            names.add(tones.getJSONObject(i).getString("name"));
        }
        return names;
    }

    static void tap(RecyclerView list, int row, int view) {
        // Clicks a child of the row, then runs the due tasks so the UI reflects the click.
        rows(list).get(row).findViewById(view).performClick();
        idle(0);
    }

    static int icon(RecyclerView list, int row, int view) {
        // Compares icons by the resource id each drawable was created from.
        return shadowOf(((ImageView) rows(list).get(row).findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeListsEveryToneHidesLoadingAndShowsInterstitial() throws Exception {
        start();
        assertEquals(dataNames(), names(home.binding.recyclerView));
        assertEquals(View.GONE, home.binding.progressBar.getVisibility());
        assertEquals(View.GONE, home.binding.loadingText.getVisibility());
        // In these tests the shown interstitial is an AlertDialog whose message is the ad unit id.
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(a.getString(R.string.interstitial), shadowOf(ad).getMessage().toString());
    }

    @Test
    public void playTogglesSwitchesClearsOnCompletionAndMissingAssetToasts() {
        start();
        RecyclerView list = home.binding.recyclerView;
        // Tapping the same row twice starts and then stops playback: the position returns to -1
        // and the icon goes back to play.
        tap(list, 1, R.id.item_play);
        assertEquals(1, home.playingPosition);
        assertTrue(home.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_stop, icon(list, 1, R.id.item_play));
        assertEquals(R.drawable.ic_play, icon(list, 0, R.id.item_play));
        tap(list, 1, R.id.item_play);
        assertEquals(-1, home.playingPosition);
        assertFalse(home.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(list, 1, R.id.item_play));
        // Starting row 3 while row 2 plays moves the position and restores row 2's icon, so only
        // one row plays at a time.
        tap(list, 2, R.id.item_play);
        tap(list, 3, R.id.item_play);
        assertEquals(3, home.playingPosition);
        assertEquals(R.drawable.ic_play, icon(list, 2, R.id.item_play));
        // Moving the clock past the tone length lets completion run, which clears the position and
        // the icon.
        idle(HostParts.TONE_MILLIS + 100);
        assertEquals(-1, home.playingPosition);
        assertEquals(R.drawable.ic_play, icon(list, 3, R.id.item_play));
        tap(list, 0, R.id.item_play);
        // Switching tabs stops the home player.
        tab(R.id.nav_favorites);
        assertEquals(-1, home.playingPosition);
        assertFalse(home.mediaPlayer.isPlaying());
        // A tone whose asset does not exist shows a toast and leaves nothing playing.
        home.togglePlayback(4, new ToneModel(9, "Gone", "tones/gone.wav", "", ""));
        assertEquals("Media Not Found !", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, home.playingPosition);
    }

    @Test
    public void heartTogglesFavoriteAndHomeRefreshesAfterChangeWhileHidden() {
        start();
        RecyclerView list = home.binding.recyclerView;
        // Row 1 holds tone id 2, and its heart stores that id.
        tap(list, 1, R.id.item_favorite);
        assertTrue(PermissionHelper.isFavorite(a, 2));
        assertEquals(R.drawable.ic_favorite, icon(list, 1, R.id.item_favorite));
        // Counts whole-adapter change notifications from this point on.
        int[] changes = observe(home.adapter);
        tab(R.id.nav_favorites);
        // Leaving and returning with no favorite change elsewhere gives no refresh.
        changes[0] = 0;
        tab(R.id.nav_home);
        assertEquals(0, changes[0]);
        tab(R.id.nav_favorites);
        // Unhearting in the favorites tab and then returning home gives exactly one full refresh
        // and the border icon.
        tap(((FavoritesFragment) a.tabs[1]).binding.recyclerView, 0, R.id.item_favorite);
        assertFalse(PermissionHelper.isFavorite(a, 2));
        changes[0] = 0;
        tab(R.id.nav_home);
        assertEquals(1, changes[0]);
        assertEquals(R.drawable.ic_favorite_border, icon(list, 1, R.id.item_favorite));
    }

    static int[] observe(RecyclerView.Adapter<?> adapter) {
        // A one-element array lets the anonymous observer increment a count that the test reads.
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        return changes;
    }

    @Test
    public void pauseStopsResumeRefreshesOnChangedCountDestroyReleases() {
        // Built without the start helper, so no favorites are set, and tap waits for the rows
        // itself.
        HostParts.install();
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        home = (HomeFragment) a.tabs[0];
        tap(home.binding.recyclerView, 0, R.id.item_play);
        int[] changes = observe(home.adapter);
        // Pausing stops playback and clears the position.
        c.pause();
        assertFalse(home.mediaPlayer.isPlaying());
        assertEquals(-1, home.playingPosition);
        // A favorite changed while paused gives one refresh on resume.
        FavoritePreferenceRepo.toggleFavorite(a, 5);
        changes[0] = 0;
        c.resume();
        assertEquals(1, changes[0]);
        // A pause and resume with no change gives none.
        c.pause();
        changes[0] = 0;
        c.resume();
        assertEquals(0, changes[0]);
        // Destroying the activity releases the player, leaving it in the END state.
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.mediaPlayer).getState());
    }

    @Test
    public void favoritesTabListsFavoritesRemovesUnheartedAndShowsEmptyState() {
        // Two favorites are stored before the activity starts, so the tab lists them when first
        // shown.
        start(4, 2);
        tab(R.id.nav_favorites);
        FavoritesFragment fav = (FavoritesFragment) a.tabs[1];
        RecyclerView list = fav.binding.recyclerView;
        assertEquals(Arrays.asList("Soft Chime", "Low Buzz"), names(list));
        assertEquals(View.GONE, fav.binding.emptyTitle.getVisibility());
        // Playback in this tab clears on completion just as it does on home.
        tap(list, 1, R.id.item_play);
        assertEquals(1, fav.playingPosition);
        idle(HostParts.TONE_MILLIS + 100);
        assertEquals(-1, fav.playingPosition);
        // Each unheart removes its row at once, going from two rows to one to none.
        tap(list, 0, R.id.item_favorite);
        assertEquals(Arrays.asList("Low Buzz"), names(list));
        tap(list, 0, R.id.item_favorite);
        assertEquals(0, names(list).size());
        emptyState(fav, View.VISIBLE);
        // A tone hearted elsewhere shows on resume and hides the empty state; so does a heart here.
        FavoritePreferenceRepo.toggleFavorite(a, 3);
        c.pause().resume();
        assertEquals(Arrays.asList("Digital Beep"), names(list));
        emptyState(fav, View.GONE);
        ToneModel beep = new ToneModel(3, "Digital Beep", "tones/digital_beep.wav", "", "");
        // A null icon is accepted. The first call unhearts and shows the empty state, and the
        // second hearts again and brings the row back.
        fav.onFavoriteClick(null, beep);
        emptyState(fav, View.VISIBLE);
        fav.onFavoriteClick(null, beep);
        assertEquals(Arrays.asList("Digital Beep"), names(list));
        emptyState(fav, View.GONE);
    }

    static void emptyState(FavoritesFragment fav, int visibility) {
        // All three empty-state views must share one visibility.
        for (View v : new View[]{fav.binding.emptyIcon, fav.binding.emptyTitle, fav.binding.emptyMessage}) {
            assertEquals(visibility, v.getVisibility());
        }
    }

    @Test
    public void rowOpensDetailsWithPositionAndListType() {
        start(3);
        // Home row 2 opens details with position 2 and type RINGTONES, and the single favorites
        // row opens with position 0 and type FAVORITE.
        rows(home.binding.recyclerView).get(2).performClick();
        assertDetails(2, "RINGTONES");
        tab(R.id.nav_favorites);
        rows(((FavoritesFragment) a.tabs[1]).binding.recyclerView).get(0).performClick();
        assertDetails(0, "FAVORITE");
    }

    void assertDetails(int pos, String type) {
        // Each call consumes the next started activity, so calls must follow the clicks one by
        // one.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pos, intent.getIntExtra("ringPos", -1));
        assertEquals(type, intent.getStringExtra("list_type"));
    }

    @Test
    public void adsListTabShowsTonesAndLoadedBanner() throws Exception {
        start();
        tab(R.id.nav_ads_list);
        // The third tab lists the data file like home does, and its container holds a loaded
        // banner.
        AdsListFragment ads = (AdsListFragment) a.tabs[2];
        assertEquals(dataNames(), names(ads.binding.recyclerView));
        AdView banner = (AdView) ads.binding.adsContainer.getChildAt(0);
        assertTrue(banner.loaded);
        assertEquals(a.getString(R.string.banner), banner.adUnitId);
    }
}
