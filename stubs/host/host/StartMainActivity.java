// The start of the app on this machine: launches MainActivity under Robolectric, prints what the
// screen shows and writes target/screen.png. Run it with the README's start command.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMainActivity {
    @Test
    public void start() throws Exception {
        HostParts.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.home_recycle_view);
        HostParts.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).getMenu();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.size(); i++) {
            names.append(i == 0 ? "" : " | ").append(tabs.getItem(i).getTitle());
        }
        System.out.println("Tabs: " + names);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Interstitial shown, then closed");
            ShadowDialog.getLatestDialog().dismiss();
        }
        System.out.println("Home list:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
