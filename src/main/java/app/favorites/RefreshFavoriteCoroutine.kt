/*
 * Reacts to HomeFragment being hidden or shown. On hide, it stores the current favorites count,
 * stops any playback and resets the playing position to -1 in both the fragment and the adapter.
 * On show, it compares that stored count with the current one and rebinds the adapter only when
 * they differ, so changes made elsewhere become visible.
 */
package app.favorites

import android.util.Log
import utils.PermissionHelper

suspend fun RefreshFavoriteCoroutine(
    fragment: HomeFragment,
    hidden: Boolean
) {
    if (!hidden) {
        // favoritesCount was recorded at the last hide or pause; any difference
        // triggers a full rebind.
        val previousSize = fragment.favoritesCount
        val currentSize = PermissionHelper.loadFavorites(fragment.requireContext()).size

        if (previousSize != currentSize) {
            Log.i("refresh", "Refresh Favorite Item")
            fragment.adapter.notifyDataSetChanged()
        } else {
            Log.i("refresh", "Do not Favorite Item")
        }
    } else {
        fragment.favoritesCount =
            PermissionHelper.loadFavorites(fragment.requireContext()).size

        try {
            // isPlaying, stop and reset can throw IllegalStateException in some player states. The
            // exception is only logged.
            if (fragment.mediaPlayer.isPlaying) {
                fragment.mediaPlayer.stop()
                fragment.mediaPlayer.reset()
            }
        } catch (e: IllegalStateException) {
            Log.i("tag_media_player", "onHiddenChanged Home mediaPlayer ${e.message}")
        } finally {
            // Because this runs in finally, the position is cleared even when the player throws,
            // so no row stays marked as playing.
            fragment.playingPosition = -1
            fragment.adapter.setPlayingPosition(-1)
        }
    }
}
