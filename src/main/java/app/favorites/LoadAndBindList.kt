/*
 * Shows a LoadingDialog, then loads items through LoadItemsCoroutine on the IO dispatcher and
 * hands them to the HomeFragment adapter. It then attaches the adapter to the list and hides the
 * progress views.
 */
package app.favorites

import android.view.View
import app.ads.LoadItemsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dialog.LoadingDialog

suspend fun LoadAndBindList(fragment: HomeFragment) {
    val dialog = LoadingDialog(fragment.requireActivity())
    dialog.show()

    fragment.adapter.setItems(
        fragment.requireContext().let { context ->
            withContext(Dispatchers.IO) {
                LoadItemsCoroutine(context)
            }
        }
    )
    // The adapter is attached only after its items have been set.
    fragment.binding.recyclerView.adapter = fragment.adapter
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.loadingText.visibility = View.GONE
}
