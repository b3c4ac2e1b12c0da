package app.player.ui;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;

import java.io.IOException;

import bindings.j40;

import utils.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import prefs.FavoritePreferenceRepo;

public final class PlaybackControlListener implements View.OnClickListener {
    public final int action;
    public final DetailsActivity activity;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DetailsActivity activity = this.activity;
        switch (action) {
            case 0: {
                int defaultIndex = DetailsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "");
                j40 binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView playPause = (AppCompatImageView) binding.k;
                Intrinsics.checkNotNullExpressionValue(playPause, "binding.playPause");
                PermissionHelper.animateView(activity, playPause);
                MediaPlayer player = activity.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                if (player.isPlaying()) {
                    j40 binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppCompatImageView) binding1.k).setImageResource(R.drawable.ic_play);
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
                    j40 binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SeekBar) binding2.l).setProgress(0);
                    j40 binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppCompatTextView) binding3.m).setText("00:00");
                } else {
                    String message = "Media Not Found !";
                    done: {
                        try (AssetFileDescriptor descriptor = activity.getAssets().openFd(((ToneModel) activity.toneList.get(activity.currentPosition())).filePath)) {
                            Intrinsics.checkNotNullExpressionValue(descriptor, "assets.openFd(list[currentPosition()].filePath)");
                            MediaPlayer player1 = activity.mediaPlayer;
                            if (player1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
                            player1.reset();
                            MediaPlayer player2 = activity.mediaPlayer;
                            if (player2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
                            player2.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                            MediaPlayer player3 = activity.mediaPlayer;
                            if (player3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                                throw null;
                            }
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
                            j40 binding1 = activity.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SeekBar) binding1.l).setMax(player5.getDuration());
                            activity.handler.postDelayed(new PlaybackProgressRunnable(activity), 0L);
                            j40 binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((AppCompatImageView) binding2.k).setImageResource(R.drawable.ic_stop);
                            j40 binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SeekBar) binding3.l).setOnSeekBarChangeListener(new SeekBarProgressListener(activity));
                            break done;
                        } catch (Resources.NotFoundException e) {
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(activity, message, 1).show();
                    }
                    MediaPlayer player1 = activity.mediaPlayer;
                    if (player1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                    }
                    player1.setOnCompletionListener(new PlaybackCompletionListener(0, activity));
                }
                return;
            }
            case 1: {
                int defaultIndex = DetailsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "");
                j40 binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView btNext = (AppCompatImageView) binding.c;
                Intrinsics.checkNotNullExpressionValue(btNext, "binding.btNext");
                PermissionHelper.animateView(activity, btNext);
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
                    j40 binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppCompatImageView) binding1.k).setImageResource(R.drawable.ic_play);
                }
                j40 binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager2) binding1.p).setCurrentItem(activity.currentPosition() + 1, true);
                return;
            }
            case 2: {
                int defaultIndex = DetailsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "");
                j40 binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView btPreview = (AppCompatImageView) binding.d;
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
                    j40 binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppCompatImageView) binding1.k).setImageResource(R.drawable.ic_play);
                }
                j40 binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager2) binding1.p).setCurrentItem(activity.currentPosition() - 1, true);
                return;
            }
            default: {
                int defaultIndex = DetailsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "");
                FavoritePreferenceRepo.toggleFavorite(activity, ((ToneModel) activity.toneList.get(activity.currentPosition())).id);
                activity.updateFavoriteIcon(((ToneModel) activity.toneList.get(activity.currentPosition())).id);
                return;
            }
        }
    }

    public PlaybackControlListener(DetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
