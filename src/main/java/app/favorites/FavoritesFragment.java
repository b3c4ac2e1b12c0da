/*
 * Shows the favorite tones list and plays one tone at a time through a single MediaPlayer.
 * onCreateView() builds the binding, a fresh player and an ItemAdapter, then starts a coroutine on
 * the lifecycle scope; the other callbacks read those fields and throw an uninitialized-property
 * exception if it has not run. playingPosition and the adapter's playing position are kept equal:
 * togglePlayback() sets both to the started row, while onPause() and every stop set both to -1.
 * Favorite toggles write through FavoritePreferenceRepo and relaunch a coroutine, and onDestroy()
 * releases the player.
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
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;

import app.player.ui.PlaybackCompletionListener;

import bindings.FragmentFavoriteBirdBinding;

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

public final class FavoritesFragment extends Fragment implements ToneClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Null until onCreateView() succeeds; getBinding() throws rather than return null.
     */
    public FragmentFavoriteBirdBinding binding;
    public ItemAdapter adapter;
    /**
     * One player serves every row; starting a new tone resets it instead of creating another.
     */
    public MediaPlayer mediaPlayer;
    /**
     * -1 means no tone is playing; otherwise it holds the adapter position passed to
     * togglePlayback().
     */
    public int playingPosition = -1;

    /**
     * Throws if read before onCreateView() has built the binding.
     */
    public final FragmentFavoriteBirdBinding getBinding() {
        FragmentFavoriteBirdBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return currentBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        Log.i("activityLife", "Fav_onPause");
        try {
            // Only a playing player is stopped and reset; reset returns it to the idle state that
            // setDataSource() needs later.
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
            Log.i("tag_media_player", "on pause favorite mediaPlayer " + e.getMessage());
        } finally {
            // Runs even when stop() throws IllegalStateException, so no row stays marked as
            // playing after the fragment pauses.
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
    public final void onResume() {
        super.onResume();
        Log.i("activityLife", "Fav_onResume");
        // The coroutine runs on the lifecycle scope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CheckEmptyStateKt.CheckEmptyState(this, continuation));
    }

    @Override // listeners.ToneClickListener
    public final void onFavoriteClick(AppCompatImageView ivFavorite, ToneModel tone) {
        // The stored favorite is flipped by tone id, and LoadEmptyState is launched only after
        // toggleFavorite() has returned.
        FavoritePreferenceRepo.toggleFavorite(requireContext(), tone.id);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadEmptyStateKt.LoadEmptyState(this, continuation));
    }

    @Override // listeners.ToneClickListener
    public final void openDetails(int detailPosition, ToneModel item) {
        Intent intent = new Intent(requireContext(), DetailsActivity.class);
        // The position and the list type FAVORITE go to DetailsActivity together; HomeFragment
        // sends the same keys with RINGTONES.
        intent.putExtra("ringPos", detailPosition);
        intent.putExtra("list_type", "FAVORITE");
        requireContext().startActivity(intent);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        Log.i("activityLife", "Fav_onDestroy");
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
        Log.i("activityLife", "Fav_onCreateView");
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_favorite_bird, parentView, false);
        // missingId follows each lookup, so the exception below names the first view that is missing.
        int missingId = R.id.des;
        AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.des);
        if (description != null) {
            missingId = R.id.favorite_icon;
            AppCompatImageView favoriteIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.favorite_icon);
            if (favoriteIcon != null) {
                missingId = R.id.favorite_recycle_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.favorite_recycle_view);
                if (recyclerView != null) {
                    missingId = R.id.load;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.load);
                    if (progressBar != null) {
                        missingId = R.id.load_text;
                        AppCompatTextView loadText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.load_text);
                        if (loadText != null) {
                            missingId = R.id.whoops;
                            AppCompatTextView whoops = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.whoops);
                            if (whoops != null) {
                                // Reached only when all six views were found; any null lookup
                                // falls through to the exception.
                                this.binding = new FragmentFavoriteBirdBinding((ConstraintLayout) view, description, favoriteIcon, recyclerView, progressBar, loadText, whoops);
                                // A new player and adapter are made each time the view is
                                // built; the previous player, if any, is released first.
                                if (this.mediaPlayer != null) {
                                    this.mediaPlayer.release();
                                }
                                this.mediaPlayer = new MediaPlayer();
                                this.adapter = new ItemAdapter(this);
                                // Launched last, once binding, player and adapter are all
                                // assigned.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetupListCoroutineKt.SetupListCoroutine(this, continuation));
                                ConstraintLayout root = getBinding().root;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName() turns the id into its resource name for the message, e.g. the name of
        // R.id.load when only the progress bar is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onHiddenChanged(boolean hidden) {
        Log.i("activityLife", "Fav_onHiddenChanged");
        // The hidden flag is passed on to ResetPlayerCoroutine; this runs when the fragment is
        // shown or hidden by a fragment transaction rather than paused.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResetPlayerCoroutineKt.ResetPlayerCoroutine(this, hidden, continuation));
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
                // If the row matches but the player is not playing, the tap falls through and
                // starts the tone again.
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
            // Stops whatever other tone is playing; the finally block clears the mark first, so a
            // failed open below leaves no row shown as playing.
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
                Log.i("tag_media_player", "play and pause Favorite method mediaPlayer " + e.getMessage());
            } finally {
                this.playingPosition = -1;
                ItemAdapter itemAdapter = this.adapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                itemAdapter.setPlayingPosition(-1);
            }
            // openFd works only for an asset stored uncompressed. A compressed asset makes it throw
            // an IOException, which is handled by the catch below. The descriptor is closed on
            // every path.
            try (AssetFileDescriptor openFd = requireContext().getAssets().openFd(sound.filePath)) {
                Intrinsics.checkNotNullExpressionValue(openFd, "requireContext().assets.openFd(model.filePath)");
                MediaPlayer player = this.mediaPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
                // reset() puts the player in the idle state, which setDataSource() requires
                // whether the player was fresh, stopped or completed.
                player.reset();
                // Offset and length pick the asset's bytes out of the file the descriptor points
                // into.
                player.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                // prepare() is synchronous and blocks the calling thread until the player is
                // ready.
                player.prepare();
                player.start();
                // Set only after start() returns, so any exception above leaves playingPosition at
                // -1.
                this.playingPosition = togglePosition;
                ItemAdapter itemAdapter = this.adapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                itemAdapter.setPlayingPosition(togglePosition);
            } catch (Resources.NotFoundException e) {
                // Both a missing resource and an I/O failure show the same toast; the player stays
                // reset with no row marked.
                Toast.makeText(requireContext(), "Media Not Found !", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(requireContext(), "Media Not Found !", Toast.LENGTH_LONG).show();
            }
        }
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
        // Installed on every path, including a stop or a failed open; the listener receives 1 and
        // this fragment.
        player.setOnCompletionListener(new PlaybackCompletionListener(1, this));
    }
}
