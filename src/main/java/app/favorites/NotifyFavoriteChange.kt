/*
 * Compares the count stored in favoritesCount with the current favorites count and rebinds the
 * whole adapter only when they differ.
 */
package app.favorites

import android.util.Log
import utils.PermissionHelper

suspend fun NotifyFavoriteChange(fragment: HomeFragment) {
    val previousSize = fragment.favoritesCount
    val currentSize =
        PermissionHelper.loadFavorites(fragment.requireContext()).size

    // Only the size is compared: stored 3 and now 4 rebinds, stored 3 and now 3 does not.
    if (previousSize != currentSize) {
        fragment.adapter.notifyDataSetChanged()
    } else {
        Log.i("refresh", "Do not Favorite Item")
    }
}
