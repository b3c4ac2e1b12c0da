/*
 * Shows a loading dialog, downloads the given tone to downloadPath on the IO dispatcher, and hands
 * the boolean result to the activity from a coroutine launched on the main dispatcher.
 */
package app.player.ui

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads a tone in the background, then posts the result on the main thread.
 */
class DownloadRingtoneTask(private val activity: DetailsActivity,
                           private val tone: ToneModel,
                           private val downloadPath: String){
    // Scope the result is posted from
    lateinit var scope: CoroutineScope
    suspend fun run() {
        activity.showLoadingDialog("Downloading...")
        try{
            val isSet = withContext(Dispatchers.IO) { activity.downloadRingtone(tone, downloadPath) }
            // Requires scope to be assigned before run; an unset lateinit throws
            // UninitializedPropertyAccessException here, after the download has already finished.
            scope.launch (Dispatchers.Main) {
                activity.showDownloadResult(isSet, tone)
            }
        }catch (e: IOException){
            // A null e.message is rendered as the text null by the string concatenation.
            DetailsActivity.showFailedDialog(activity, "Error Downloading Ringtone : " + e.message)
        }finally {
            activity.loadingDialog?.dismiss()
        }
    }

}
