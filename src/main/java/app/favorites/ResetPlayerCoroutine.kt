/*
 * Reacts to FavoritesFragment being hidden or shown. When hidden, it stops and resets a playing
 * player, logs any IllegalStateException and clears the playing position to -1. When shown, it
 * reloads the favorites into the adapter and shows the empty-state views only if the list is
 * empty.
 */
package app.favorites

import android.util.Log
import android.view.View
import utils.PermissionHelper

suspend fun ResetPlayerCoroutine(
    fragment: FavoritesFragment,
    hidden: Boolean
) {
    if (hidden) {
        // Stop playback when the fragment gets hidden
        try {
            if (fragment.mediaPlayer.isPlaying) {
                fragment.mediaPlayer.stop()
                fragment.mediaPlayer.reset()
            }
        } catch (e: IllegalStateException) {
            Log.i("tag_media_player", "onHiddenChanged favorite ${e.message}")
        } finally {
            // Runs in finally, so the playing position is cleared even if the player call throws.
            fragment.playingPosition = -1
            fragment.adapter.setPlayingPosition(-1)
        }
    } else {
        fragment.adapter.setItems(
            PermissionHelper.loadFavorites(fragment.requireContext())
        )
        // One visibility value drives all three views, so they always match.
        val visibility =
            if (PermissionHelper.loadFavorites(fragment.requireContext()).isEmpty()) View.VISIBLE else View.GONE
        fragment.binding.emptyIcon.visibility = visibility
        fragment.binding.emptyTitle.visibility = visibility
        fragment.binding.emptyMessage.visibility = visibility
    }

}
