/*
 * Puts the result of PermissionHelper.loadFavorites into the FavoritesFragment adapter and sets
 * the three empty-state views together: VISIBLE when there are no favorites, GONE when there is at
 * least one.
 */
package app.favorites

import android.view.View
import utils.PermissionHelper

suspend fun LoadEmptyState(fragment: FavoritesFragment) {
    fragment.adapter.setItems(PermissionHelper.loadFavorites(fragment.requireContext()))
    // Empty-state views are shown for an empty list and hidden otherwise.
    if (PermissionHelper.loadFavorites(fragment.requireContext()).isEmpty()) {
        fragment.binding.emptyIcon.visibility = View.VISIBLE
        fragment.binding.emptyTitle.visibility = View.VISIBLE
        fragment.binding.emptyMessage.visibility = View.VISIBLE
    } else {
        // GONE frees the layout space the empty-state views would take, so the list can fill the
        // screen.
        fragment.binding.emptyIcon.visibility = View.GONE
        fragment.binding.emptyTitle.visibility = View.GONE
        fragment.binding.emptyMessage.visibility = View.GONE
    }
}
