package app.favorites

import utils.PermissionHelper

suspend fun CountItemsCoroutine(fragment: HomeFragment) {
    // selectedPosition stores a count here, later compared to detect favorite changes.
    fragment.selectedPosition =
        PermissionHelper.loadFavorites(fragment.requireContext()).size
}
