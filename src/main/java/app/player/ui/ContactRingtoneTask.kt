/*
 * Shows a loading dialog, assigns the tone at the activity's current position to the contact on
 * the IO dispatcher, then reports success or failure through the activity's static dialog helpers.
 * The loading dialog is dismissed in the finally block whatever the outcome.
 */
package app.player.ui

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Assigns the current tone to a contact and reports the result through the activity's dialogs.
 */
class ContactRingtoneTask(
    private val activity: DetailsActivity,
    private val phoneNumber: String,
    private val ringtoneTitle: String,
) {

    suspend fun run() {
        activity.showLoadingDialog("Contact Ringtone setting...")
        try {
            val toneModel = activity.toneList[activity.currentPosition()]
            // Only the assignment runs off the main thread; the tone lookup and the dialogs stay
            // on the caller's context.
            val isSet = withContext(Dispatchers.IO) {
                activity.assignContactRingtone(
                    toneModel, phoneNumber
                )
            }
            if (isSet) {
                DetailsActivity.showSuccessDialog(
                    activity, toneModel.name + " Ringtone assigned to : " + ringtoneTitle
                )
            } else {
                DetailsActivity.showFailedDialog(activity, "Contact Ringtone set Failed Try Again")
            }
        } catch (e: IOException) {
            DetailsActivity.showFailedDialog(activity, "Contact Ringtone set Failed Try Again")
        } finally {
            activity.loadingDialog?.dismiss()
        }
    }


}
