/*
 * Runs on each page change in the details pager. It stops any playing tone and runs the completion
 * listener to put the controls back. When the position is inside toneList, it then shows that
 * tone's name as the title, its description and its favorite state.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;

import app.player.ui.PlaybackCompletionListener;

/** A new page stops playback, resets the controls and shows the page's tone. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DetailsActivity activity;

    public PageChangeCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // stop and reset run only while playing, but the completion reset below runs on every page
        // change.
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.reset();
        }
        // The controls reset as at the end of a tone.
        new PlaybackCompletionListener(0, activity).onCompletion(activity.mediaPlayer);
        // A position beyond the list gets only the playback reset, and the title and text keep
        // their old values.
        if (position < activity.toneList.size()) {
            ToneModel tone = activity.toneList.get(position);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle(tone.name);
            }
            activity.binding.toneDescription.setText(tone.description);
            activity.updateFavoriteIcon(tone.id);
        }
    }
}
