/*
 * Sets up the FavoritesFragment list: loads the favorites into the adapter, gives the RecyclerView
 * a vertical LinearLayoutManager, attaches the adapter and hides the loading indicators.
 */
package app.favorites

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import utils.PermissionHelper

suspend fun SetupListCoroutine(fragment: FavoritesFragment) {
    fragment.adapter.setItems(PermissionHelper.loadFavorites(fragment.requireContext()))
    // Without a layout manager the RecyclerView lays out no items.
    fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
    fragment.binding.recyclerView.adapter = fragment.adapter
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.loadingText.visibility = View.GONE
}
