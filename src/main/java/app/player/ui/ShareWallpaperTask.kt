/*
 * Shows a loading dialog and shares the URL of the tone at the activity's current position on the
 * IO dispatcher. A false result or an IOException is reported in a snackbar anchored to
 * binding.msg, and the dialog is dismissed in every case.
 */
package app.player.ui

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import utils.PermissionHelper

/**
 * Shares the current tone and shows a message when sharing fails.
 */
class ShareWallpaperTask(private val hostActivity: DetailsActivity){
    suspend fun run() {
        activity = hostActivity
        activity.showLoadingDialog("loading, wait...")
        try{
            val localUri = (activity.toneList[activity.currentPosition()]).url
            val isShared = withContext(Dispatchers.IO) { activity.shareTone(localUri) }

            if (!isShared) {
                PermissionHelper.showSnackbar(activity,
                    activity.binding.msg, "Error Share Wallpaper")
            }
        }catch (e: IOException){
            // A null exception message is shown as the text null.
            PermissionHelper.showSnackbar(activity,
                activity.binding.msg, e.message.toString())

        }finally {
            activity.loadingDialog?.dismiss()
        }

    }

    private lateinit var activity: DetailsActivity
}
