/*
 * Handles a finished tone for three owners, chosen by kind. The details screen gets its play icon,
 * seek bar and time reset, and the favourites and home lists clear their playing row. owner is
 * cast to the type that kind implies, so a mismatched pair throws ClassCastException.
 */
package app.player.ui;

import android.media.MediaPlayer;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;

import app.favorites.FavoritesFragment;
import app.favorites.HomeFragment;

/** The end of a tone: kind 0 resets the details controls, 1 and 2 clear the playing row. */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object owner;

    public PlaybackCompletionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                DetailsActivity activity = (DetailsActivity) owner;
                // A null token removes every pending callback, which stops
                // PlaybackProgressRunnable from reposting itself.
                activity.handler.removeCallbacksAndMessages(null);
                activity.binding.playPause.setImageResource(R.drawable.ic_play);
                activity.binding.progressBar.setProgress(0);
                activity.binding.progressText.setText("00:00");
                break;
            case 1:
                FavoritesFragment favorites = (FavoritesFragment) owner;
                // Both the fragment's own field and the adapter are reset, so they agree that
                // nothing is playing.
                favorites.playingPosition = -1;
                favorites.adapter.setPlayingPosition(-1);
                break;
            default:
                HomeFragment home = (HomeFragment) owner;
                home.playingPosition = -1;
                home.adapter.setPlayingPosition(-1);
        }
    }
}
