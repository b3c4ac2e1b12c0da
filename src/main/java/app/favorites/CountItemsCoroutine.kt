package app.favorites

import utils.PermissionHelper

suspend fun CountItemsCoroutine(fragment: HomeFragment) {
    // The count is compared later to detect favorite changes.
    fragment.favoritesCount =
        PermissionHelper.loadFavorites(fragment.requireContext()).size
}
