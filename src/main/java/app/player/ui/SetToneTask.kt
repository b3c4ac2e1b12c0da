/*
 * Shows a loading dialog, runs activity.setTone on the IO dispatcher, and reports success or
 * failure using the type's label.
 */
package app.player.ui

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets a tone as the default ringtone, alarm or notification sound ("TYPE_RINGTONE", "TYPE_ALARM",
 * "TYPE_NOTIFICATION") and reports the result through the activity's dialogs.
 */
class SetToneTask(
    private val activity: DetailsActivity,
    private val tone: ToneModel,
    private val type: String,
) {

    suspend fun run() {
        // "TYPE_ALARM" becomes "Alarm"; the lowercase and uppercase calls here ignore the device
        // locale.
        val label = type.removePrefix("TYPE_").lowercase().replaceFirstChar { it.uppercase() }
        activity.showLoadingDialog("$label setting...")
        try {
            val isSet = withContext(Dispatchers.IO) { activity.setTone(tone, type) }
            if (isSet) {
                DetailsActivity.showSuccessDialog(activity, tone.name + " set as " + label)
            } else {
                DetailsActivity.showFailedDialog(activity, "$label set Failed Try Again")
            }
        } catch (e: IOException) {
            // Only IOException is caught; any other exception still passes through finally.
            DetailsActivity.showFailedDialog(activity, "$label set Failed Try Again")
        } finally {
            // Runs on every path, so the loading dialog closes whatever the outcome.
            activity.loadingDialog?.dismiss()
        }
    }
}
