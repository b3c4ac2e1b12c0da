// Stand-in for the ads SDK's banner view (not served here): no network; a loaded banner is a plain
// labelled strip naming its ad unit.
package admob;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
    public String adUnitId;
    public boolean loaded;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 236, 179));
        setTextColor(Color.rgb(33, 33, 33));
        setMinHeight(120);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdLoadRequest request) {
        loaded = true;
        setText("Ad · " + adUnitId);
    }
}
