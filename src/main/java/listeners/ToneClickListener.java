package listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;

/** What a row of the tone list reports: its play control, its heart and a tap on the row. */
public interface ToneClickListener {
    void togglePlayback(int position, ToneModel tone);

    void onFavoriteClick(AppCompatImageView icon, ToneModel tone);

    void openDetails(int position, ToneModel tone);
}
