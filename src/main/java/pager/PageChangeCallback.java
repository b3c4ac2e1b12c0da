package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;

/** A new page stops playback, resets the controls and shows the page's tone. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DetailsActivity activity;

    public PageChangeCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.reset();
        }
        activity.handler.removeCallbacksAndMessages(null);
        activity.binding.k.setImageResource(R.drawable.ic_play);
        activity.binding.l.setProgress(0);
        activity.binding.m.setText("00:00");
        if (position < activity.toneList.size()) {
            ToneModel tone = activity.toneList.get(position);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle(tone.name);
            }
            activity.binding.g.setText(tone.description);
            activity.updateFavoriteIcon(tone.id);
        }
    }
}
