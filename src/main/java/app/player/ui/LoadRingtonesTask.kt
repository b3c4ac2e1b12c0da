/*
 * Fills the details screen. It reads the start position and list type from the launching intent
 * and loads the tones, either on the IO dispatcher or from favorites. It stores them on the
 * activity, then binds the pager, title, description, favorite icon and a grid of action options.
 * Every step after the load reads activity.toneList, so the list must be assigned before any UI
 * step runs.
 */
package app.player.ui

import adapters.RingtoneOptionAdapter
import adapters.TonePagerAdapter
import app.ads.LoadItemsCoroutine

import callbacks.ActivityCallback

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity
import com.brarerio.sound.ringtone.hdwallpaperstore.model.SetRingtoneOptionModel
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel
import com.brarerio.sound.ringtone.hdwallpaperstore.R

import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import utils.PermissionHelper

import admob.MobileAds

/**
 * Loads the tone list for the details screen and sets up its pager and option grid.
 */
class LoadRingtonesTask(private val hostActivity: DetailsActivity) {
    suspend fun run() {
        // The host is copied into the field on each run, so the field is only usable after run has
        // started.
        activity = hostActivity
        MobileAds.getInstance()
            .initialize(activity.applicationContext, ActivityCallback(activity, 1))
        // A missing extra falls back to position 0, the first tone.
        ringPos = activity.intent.getIntExtra("ringPos", 0)
        // Kotlin's nullable equals returns false for a missing extra, so an intent without
        // list_type loads favorites instead of the ringtone list.
        val isRingtoneList = activity.intent.getStringExtra("list_type").equals(
            "RINGTONES"
        )
        val list: List<ToneModel>
        if (isRingtoneList) {
            list = withContext(Dispatchers.IO) { LoadItemsCoroutine(activity) }
        } else {
            list = PermissionHelper.loadFavorites(activity)
        }
        activity.toneList = list

        // ringPos must index into the loaded list; an empty list or a position past its end throws
        // IndexOutOfBoundsException.
        activity.supportActionBar?.title = activity.toneList[ringPos].name

        val pageAdapter = TonePagerAdapter(activity.toneList)
        activity.binding.viewPager.setAdapter(pageAdapter)
        // Passing false jumps straight to the page without the smooth-scroll animation.
        activity.binding.viewPager.setCurrentItem(ringPos, false)

        activity.binding.toneDescription.setText(activity.toneList[activity.currentPosition()].description)

        activity.updateFavoriteIcon(activity.toneList[ringPos].id)

        // Options are added in display order; with three grid columns, the six entries form two
        // rows of three.
        val playerSetRingtoneOptionModels = ArrayList<SetRingtoneOptionModel>()
        playerSetRingtoneOptionModels.add(
            SetRingtoneOptionModel(
                activity.resources.getString(R.string.default_ringtone),
                R.drawable.ic_call, R.color.colorFour
            )
        )
        playerSetRingtoneOptionModels.add(
            SetRingtoneOptionModel(
                activity.resources.getString(R.string.alarm),
                R.drawable.ic_alarm, R.color.colorTwo
            )
        )
        playerSetRingtoneOptionModels.add(
            SetRingtoneOptionModel(
                activity.resources.getString(R.string.notification),
                R.drawable.ic_notifications, R.color.colorThree
            )
        )
        playerSetRingtoneOptionModels.add(
            SetRingtoneOptionModel(
                activity.resources.getString(R.string.contact),
                R.drawable.ic_contacts, R.color.colorOne
            )
        )

        playerSetRingtoneOptionModels.add(
            SetRingtoneOptionModel(
                activity.resources.getString(R.string.download),
                R.drawable.ic_download, R.color.colorFive
            )
        )
        playerSetRingtoneOptionModels.add(
            SetRingtoneOptionModel(
                activity.resources.getString(R.string.share),
                R.drawable.ic_share, R.color.colorSix
            )
        )
        val playerSetRingtoneAdapter = RingtoneOptionAdapter(playerSetRingtoneOptionModels, activity)
        activity.binding.optionsRecycler.setLayoutManager(GridLayoutManager(activity, 3))
        activity.binding.optionsRecycler.setAdapter(playerSetRingtoneAdapter)
    }

    private var ringPos = 0
    private lateinit var activity: DetailsActivity
}
