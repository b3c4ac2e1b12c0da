/*
 * Posted on the details activity's handler; each run copies the player position, in milliseconds,
 * to the seek bar and the text, then reposts itself.
 */
package app.player.ui;

import java.util.Locale;

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;

/** While the details player plays, moves the seek bar and progress_text, every half second. */
public final class PlaybackProgressRunnable implements Runnable {
    public final DetailsActivity activity;

    public PlaybackProgressRunnable(DetailsActivity activity) {
        this.activity = activity;
    }

    public static String format(int millis) {
        // Minutes are not wrapped: 75500 ms gives "01:15" and 3600000 ms gives "60:00".
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    @Override
    public final void run() {
        if (activity.mediaPlayer.isPlaying()) {
            int position = activity.mediaPlayer.getCurrentPosition();
            activity.binding.progressBar.setProgress(position);
            activity.binding.progressText.setText(format(position));
            // Once the player stops, no repost happens and the loop ends.
            activity.handler.postDelayed(this, 500L);
        }
    }
}
