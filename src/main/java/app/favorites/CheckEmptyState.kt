package app.favorites

import android.view.View
import utils.PermissionHelper

suspend fun CheckEmptyState(fragment: FavoritesFragment) {
    fragment.adapter.setItems(PermissionHelper.loadFavorites(fragment.requireContext()))

    // Empty-state views are only made visible here; a non-empty list leaves them unchanged.
    if (PermissionHelper.loadFavorites(fragment.requireContext()).isEmpty()) {
        fragment.binding.emptyIcon.visibility = View.VISIBLE
        fragment.binding.emptyTitle.visibility = View.VISIBLE
        fragment.binding.emptyMessage.visibility = View.VISIBLE
    }
}
