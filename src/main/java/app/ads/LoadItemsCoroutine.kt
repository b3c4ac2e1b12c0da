package app.ads

import android.content.Context
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel
import org.json.JSONArray

/** Reads every tone of assets/tones.json; blocking, so callers run it off the main thread. */
fun LoadItemsCoroutine(context: Context): List<ToneModel> {
    val array = JSONArray(context.assets.open("tones.json").bufferedReader().use { it.readText() })
    return (0 until array.length()).map { index ->
        val tone = array.getJSONObject(index)
        val file = tone.getString("file")
        ToneModel(tone.getInt("id"), tone.getString("name"), file, tone.getString("description"), file)
    }
}

/** The list that the ads list shows: every tone, in the data file's order. */
fun LoadItemsWithAdsCoroutine(context: Context): List<ToneModel> = LoadItemsCoroutine(context)
