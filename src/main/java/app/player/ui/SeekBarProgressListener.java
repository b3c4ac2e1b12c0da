/*
 * Connects the details seek bar to the player; progress is in milliseconds, because
 * PlaybackProgressRunnable fills it from getCurrentPosition.
 */
package app.player.ui;

import android.widget.SeekBar;

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;

/** Dragging the details seek bar moves the player to that point. */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final DetailsActivity activity;

    public SeekBarProgressListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from PlaybackProgressRunnable report fromUser as false, so only drags
        // seek; without this check every tick would seek the player.
        if (fromUser) {
            activity.mediaPlayer.seekTo(progress);
            activity.binding.progressText.setText(PlaybackProgressRunnable.format(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
