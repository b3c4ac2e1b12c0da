/*
 * Shows the full tone list and plays one tone at a time through a single MediaPlayer, in the same
 * way as FavoritesFragment but for the RINGTONES list. onCreateView() builds the binding, a new
 * player and an ItemAdapter, sets a vertical LinearLayoutManager and launches LoadAndBindList;
 * every later callback relies on those fields and throws if onCreateView() has not run.
 * playingPosition and the adapter's playing position move together: togglePlayback() sets both to
 * the started row, and onPause() and each stop set both to -1. onResume(), onPause() and
 * onHiddenChanged() each launch a coroutine on the lifecycle scope, and onDestroy() releases the
 * player.
 */
package app.favorites;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;

import app.player.ui.PlaybackCompletionListener;

import bindings.FragmentBinding;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.viewbinding.ViewBindings;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import listeners.ToneClickListener;

import prefs.FavoritePreferenceRepo;


public final class HomeFragment extends Fragment implements ToneClickListener {
    public static final int DEFAULT_POSITION = 0;
    public FragmentBinding binding;
    public ItemAdapter adapter;
    /**
     * Shared by all rows; togglePlayback() resets and reuses it for each tone.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Starts at -1; no method of this class reads or writes it.
     */
    public int favoritesCount = -1;
    /**
     * -1 for no tone playing, otherwise the adapter position of the playing tone.
     */
    public int playingPosition = -1;

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        Log.i("activityLife", "onResume");
        // NotifyFavoriteChange runs on the lifecycle scope, which cancels it once the lifecycle is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NotifyFavoriteChangeKt.NotifyFavoriteChange(this, continuation));
    }

    @Override // listeners.ToneClickListener
    public final void onFavoriteClick(AppCompatImageView icon, ToneModel tone) {
        FavoritePreferenceRepo.toggleFavorite(requireContext(), tone.id);
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Unlike the favorites screen, the list is not reloaded; all bound rows are bound again
        // after the stored value changes.
        listAdapter.notifyDataSetChanged();
    }

    @Override // listeners.ToneClickListener
    public final void openDetails(int detailPosition, ToneModel item) {
        Intent intent = new Intent(requireContext(), DetailsActivity.class);
        intent.putExtra("ringPos", detailPosition);
        // DetailsActivity receives the tapped position with list type RINGTONES; the favorites
        // screen uses the same keys with FAVORITE.
        intent.putExtra("list_type", "RINGTONES");
        requireContext().startActivity(intent);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        Log.i("activityLife", "onDestroy");
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
        // The field keeps the released player until the next onCreateView() call replaces it.
        player.release();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Log.i("activityLife", "onCreateView");
        // Not attached here; the framework attaches the returned root.
        View view = inflater.inflate(R.layout.fragment_home_bird, parentView, false);
        // missingId follows each lookup, so the exception below names the first view that is missing.
        int missingId = R.id.home_recycle_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.home_recycle_view);
        if (recyclerView != null) {
            missingId = R.id.load;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.load);
            if (progressBar != null) {
                missingId = R.id.load_text;
                AppCompatTextView loadText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.load_text);
                if (loadText != null) {
                    // Built only when all three views were found; a null lookup skips to the
                    // exception.
                    this.binding = new FragmentBinding((ConstraintLayout) view, recyclerView, progressBar, loadText);
                    // A new player and adapter are made each time the view is built; the previous
                    // player, if any, is released first.
                    if (this.mediaPlayer != null) {
                        this.mediaPlayer.release();
                    }
                    this.mediaPlayer = new MediaPlayer();
                    this.adapter = new ItemAdapter(this);
                    FragmentBinding fragmentBinding = this.binding;
                    if (fragmentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView homeList = fragmentBinding.recyclerView;
                    // The layout manager is set before LoadAndBindList is launched, so it is
                    // already in place whatever the coroutine does with the list.
                    homeList.setLayoutManager(new LinearLayoutManager(requireContext()));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAndBindListKt.LoadAndBindList(this, continuation));
                    FragmentBinding fragmentBinding2 = this.binding;
                    if (fragmentBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout root = fragmentBinding2.root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // getResourceName() puts the readable name of the first missing id into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        Log.i("activityLife", "onPause");
        // launch() returns at once, so CountItemsCoroutine is only scheduled here while the player
        // is stopped below.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CountItemsCoroutineKt.CountItemsCoroutine(this, continuation));
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                throw null;
            }
            // A player that is not playing is left untouched; stop() then reset() leaves a playing
            // one idle for the next setDataSource().
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
        } catch (IllegalStateException e) {
            Log.i("tag_media_player", "on pause Home mediaPlayer " + e.getMessage());
        } finally {
            // Clearing happens in finally, so even an IllegalStateException from stop() leaves no
            // row marked.
            this.playingPosition = -1;
            ItemAdapter itemAdapter = this.adapter;
            if (itemAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            itemAdapter.setPlayingPosition(-1);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onHiddenChanged(boolean hidden) {
        Log.i("activityLife", "onHiddenChanged");
        // Called on show or hide through a fragment transaction, not on pause; the flag goes to
        // RefreshFavoriteCoroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshFavoriteCoroutineKt.RefreshFavoriteCoroutine(this, hidden, continuation));
    }

    @Override // listeners.ToneClickListener
    public final void togglePlayback(int togglePosition, ToneModel sound) {
        // Tapping the tone that is playing stops it; any other tap plays the tapped tone.
        playback: {
            if (this.playingPosition == togglePosition) {
                MediaPlayer player = this.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                // A matching row that is not playing falls through and starts the same tone over.
                if (player.isPlaying()) {
                    player.stop();
                    player.reset();
                    this.playingPosition = -1;
                    ItemAdapter itemAdapter = this.adapter;
                    if (itemAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    itemAdapter.setPlayingPosition(-1);
                    break playback;
                }
            }
            // Any other tone is stopped first; finally sets the mark to -1 so a failure in openFd
            // leaves nothing marked.
            try {
                MediaPlayer player = this.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                if (player.isPlaying()) {
                    player.stop();
                    player.reset();
                }
            } catch (IllegalStateException e) {
                Log.i("tag_media_player", "play and pause method Home mediaPlayer " + e.getMessage());
            } finally {
                this.playingPosition = -1;
                ItemAdapter itemAdapter = this.adapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                itemAdapter.setPlayingPosition(-1);
            }
            Toast toast;
            // openFd works only for an asset stored uncompressed. A compressed asset makes it throw
            // an IOException, which is caught below. The descriptor is closed on every path.
            try (AssetFileDescriptor openFd = requireContext().getAssets().openFd(sound.filePath)) {
                Intrinsics.checkNotNullExpressionValue(openFd, "requireContext().assets.openFd(model.filePath)");
                MediaPlayer player = this.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                // reset() comes first, because setDataSource() is only valid in the idle state,
                // whatever state the last tone left the player in.
                player.reset();
                // The asset sits inside a larger file, so the start offset and length bound the
                // bytes to play.
                player.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                // Synchronous prepare blocks the calling thread until the data is ready.
                player.prepare();
                player.start();
                // Recorded only once start() has returned; on an exception the -1 from the finally
                // block remains.
                this.playingPosition = togglePosition;
                ItemAdapter itemAdapter = this.adapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                itemAdapter.setPlayingPosition(togglePosition);
                // Success skips the toast. Only the two catch blocks reach toast.show().
                break playback;
            } catch (Resources.NotFoundException e) {
                // A missing resource and an I/O failure both end with the same toast and no row
                // marked.
                toast = Toast.makeText(requireContext(), "Media Not Found !", Toast.LENGTH_LONG);
            } catch (IOException e) {
                e.printStackTrace();
                toast = Toast.makeText(requireContext(), "Media Not Found !", Toast.LENGTH_LONG);
            }
            toast.show();
        }
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
        // Reached after stopping, playing or a failed open; the listener gets 2 and this fragment.
        player.setOnCompletionListener(new PlaybackCompletionListener(2, this));
    }
}
