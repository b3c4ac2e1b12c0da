/*
 * Turns taps on the detail screen's controls into playback, paging and favorite changes, with one
 * listener class serving every button through an action code fixed at construction. Every branch
 * works on state owned by DetailsActivity: its view binding, its shared MediaPlayer, its tone list
 * and the index returned by currentPosition(). The binding and mediaPlayer fields must be assigned
 * before any click arrives, because each read is checked and an unset one ends in Kotlin's
 * uninitialized-property exception. When a tone is playing, the play and paging branches first
 * stop and reset the player and return the icon to play.
 */
package app.player.ui;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;

import java.io.IOException;

import bindings.ActivityDetailsBirdBinding;

import utils.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import prefs.FavoritePreferenceRepo;

/**
 * Click listener whose action value selects the branch: 0 toggles playback, 1 pages forward, 2
 * pages back, and every other value goes to FavoritePreferenceRepo.toggleFavorite for the current
 * tone.
 */
public final class PlaybackControlListener implements View.OnClickListener {
    /**
     * Branch selector read on each click; because the switch has a default, an unexpected value
     * such as 7 lands in the favorite branch rather than doing nothing.
     */
    public final int action;
    /**
     * Strong reference to the activity whose binding, player, handler and tone list this listener
     * reads and changes.
     */
    public final DetailsActivity activity;

    @Override
    public final void onClick(View view) {
        // Each case ends in return, so only one branch runs per click.
        switch (action) {
            case 0: {
                ActivityDetailsBirdBinding binding = activity.binding;
                if (binding == null) {
                    // The Kotlin helper always throws; the throw null after it is never reached
                    // and only marks the path as ending.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView playPause = binding.playPause;
                Intrinsics.checkNotNullExpressionValue(playPause, "binding.playPause");
                // The button animation runs first, so it plays whether the click then stops audio
                // or starts it.
                PermissionHelper.animateView(activity, playPause);
                MediaPlayer player = activity.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                // The current player state decides the direction of the toggle: a playing tone is
                // stopped, and anything else is loaded afresh and started from the beginning.
                if (player.isPlaying()) {
                    ActivityDetailsBirdBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Stopping path: the icon goes back to play, the player is stopped and reset
                    // to its idle state, and the progress bar and label are zeroed so the screen
                    // shows 00:00.
                    binding1.playPause.setImageResource(R.drawable.ic_play);
                    MediaPlayer player1 = activity.mediaPlayer;
                    if (player1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    player1.stop();
                    MediaPlayer player2 = activity.mediaPlayer;
                    if (player2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    player2.reset();
                    ActivityDetailsBirdBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.progressBar.setProgress(0);
                    ActivityDetailsBirdBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.progressText.setText("00:00");
                } else {
                    done: {
                        // The asset path comes from the tone at currentPosition();
                        // try-with-resources closes the descriptor when the block exits, either
                        // after prepare and start have run or when an exception leaves the block.
                        try (AssetFileDescriptor descriptor = activity.getAssets().openFd((activity.toneList.get(activity.currentPosition())).filePath)) {
                            Intrinsics.checkNotNullExpressionValue(descriptor, "assets.openFd(list[currentPosition()].filePath)");
                            MediaPlayer player1 = activity.mediaPlayer;
                            if (player1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
                            // Reset puts the player back to idle, which setDataSource requires
                            // whether it last played another tone or never played at all.
                            player1.reset();
                            MediaPlayer player2 = activity.mediaPlayer;
                            if (player2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
                            // Offset and length select this tone's bytes inside the file behind
                            // the descriptor, since an asset descriptor can point into a larger
                            // file such as the packaged app.
                            player2.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                            MediaPlayer player3 = activity.mediaPlayer;
                            if (player3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
                            // prepare() is synchronous, so loading finishes on the click thread
                            // and start() can follow at once.
                            player3.prepare();
                            MediaPlayer player4 = activity.mediaPlayer;
                            if (player4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
                            player4.start();
                            MediaPlayer player5 = activity.mediaPlayer;
                            if (player5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
                            ActivityDetailsBirdBinding binding1 = activity.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // getDuration() is in milliseconds, so the bar's range matches player
                            // positions; a 30-second tone gives a max of 30000.
                            binding1.progressBar.setMax(player5.getDuration());
                            // The progress runnable is posted with a zero delay, so it is queued
                            // to run as soon as the handler's thread reaches it.
                            activity.handler.postDelayed(new PlaybackProgressRunnable(activity), 0L);
                            ActivityDetailsBirdBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.playPause.setImageResource(R.drawable.ic_stop);
                            ActivityDetailsBirdBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The seek bar listener is attached only after the bar's max has been
                            // set for the tone now loaded.
                            binding3.progressBar.setOnSeekBarChangeListener(new SeekBarProgressListener(activity));
                            // Leaving the labeled block here skips the "Media Not Found !" toast,
                            // which only runs when an exception ends the try.
                            break done;
                        } catch (Resources.NotFoundException e) {
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Reached after either caught exception: a missing resource shows only
                        // this toast, while an IOException also prints its stack trace first.
                        Toast.makeText(activity, "Media Not Found !", Toast.LENGTH_LONG).show();
                    }
                    MediaPlayer player1 = activity.mediaPlayer;
                    if (player1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    // Set after both successful and failed starts, but not on the stopping path;
                    // the listener gets code 0 and the activity.
                    player1.setOnCompletionListener(new PlaybackCompletionListener(0, activity));
                }
                return;
            }
            case 1: {
                ActivityDetailsBirdBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView btNext = binding.btNext;
                Intrinsics.checkNotNullExpressionValue(btNext, "binding.btNext");
                PermissionHelper.animateView(activity, btNext);
                MediaPlayer player = activity.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                // Paging forward first stops and resets a playing tone and restores the play icon,
                // so audio from the old page does not carry over.
                if (player.isPlaying()) {
                    MediaPlayer player1 = activity.mediaPlayer;
                    if (player1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    player1.stop();
                    MediaPlayer player2 = activity.mediaPlayer;
                    if (player2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    player2.reset();
                    ActivityDetailsBirdBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.playPause.setImageResource(R.drawable.ic_play);
                }
                ActivityDetailsBirdBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Moves the pager one page forward with smooth scrolling; with currentPosition()
                // at 3 it requests page 4.
                binding1.viewPager.setCurrentItem(activity.currentPosition() + 1, true);
                return;
            }
            case 2: {
                ActivityDetailsBirdBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView btPreview = binding.btPreview;
                Intrinsics.checkNotNullExpressionValue(btPreview, "binding.btPreview");
                PermissionHelper.animateView(activity, btPreview);
                MediaPlayer player = activity.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                if (player.isPlaying()) {
                    MediaPlayer player1 = activity.mediaPlayer;
                    if (player1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    player1.stop();
                    MediaPlayer player2 = activity.mediaPlayer;
                    if (player2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    player2.reset();
                    ActivityDetailsBirdBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.playPause.setImageResource(R.drawable.ic_play);
                }
                ActivityDetailsBirdBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same as the forward branch but one page back: from position 3 it requests page
                // 2, and from position 0 it passes -1 straight to the pager.
                binding1.viewPager.setCurrentItem(activity.currentPosition() - 1, true);
                return;
            }
            default: {
                // Any action value outside 0 to 2 ends here: the current tone's id is passed with
                // the activity to FavoritePreferenceRepo, then the same id refreshes the favorite
                // icon.
                FavoritePreferenceRepo.toggleFavorite(activity, (activity.toneList.get(activity.currentPosition())).id);
                // currentPosition() is called again for this lookup, so both calls must return the
                // same index for the icon to match the stored change.
                activity.updateFavoriteIcon((activity.toneList.get(activity.currentPosition())).id);
                return;
            }
        }
    }

    /**
     * Arguments come in as (activity, action), the reverse of the field order; the action value
     * stays fixed for the listener's life.
     */
    public PlaybackControlListener(DetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
