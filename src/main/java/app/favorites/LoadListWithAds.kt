/*
 * Fills the AdsListFragment adapter with items loaded by LoadItemsWithAdsCoroutine on the IO
 * dispatcher, rebinds the list, then has AdsHelper load ads into the ads container.
 */
package app.favorites

import ads.AdsHelper
import app.ads.LoadItemsWithAdsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadListWithAds(fragment: AdsListFragment) {

    fragment.adapter.items = fragment.requireContext().let { context ->
        withContext(Dispatchers.IO) {
            LoadItemsWithAdsCoroutine(context)
        }
    }
    // The items property is assigned directly rather than through setItems, so the adapter is told
    // about the new data here.
    fragment.adapter.notifyDataSetChanged()
    fragment.binding.recyclerView.adapter = fragment.adapter

    AdsHelper.loadAds(fragment.requireContext(), fragment.binding.adsContainer)
}
