/*
 * Builds a dialog from a SuccessModel. The title is green for success and red otherwise, and OK
 * only dismisses. Rate is shown only while rattingDone is false, and it calls the listener before
 * dismissing. The show and dismiss overrides keep the showing flag in step with the window.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.SuccessModel;

import listeners.ActionListener;

/**
 * The Success or Failed dialog: title, message and OK. While the rating is not done it also offers
 * Rate, which hands over to the ActionListener.
 */
public final class SuccessDialog extends Dialog {
    public boolean showing;

    public SuccessDialog(Context context, SuccessModel model, ActionListener listener) {
        super(context);
        setContentView(R.layout.utils_success_dialog_bird);
        // The window background is replaced with a transparent one, and this is skipped when the
        // dialog has no window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView title = findViewById(R.id.sd_title);
        title.setText(model.title);
        // Success uses rgb(46,125,50) and failure uses rgb(198,40,40).
        title.setTextColor(model.success ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        ((TextView) findViewById(R.id.sd_message)).setText(model.message);
        findViewById(R.id.sd_ok).setOnClickListener(v -> dismiss());
        View rate = findViewById(R.id.sd_rate);
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        rate.setVisibility(model.rattingDone ? View.GONE : View.VISIBLE);
        // The listener runs first, then the dialog closes.
        rate.setOnClickListener(v -> {
            listener.onRateClicked();
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show, so a show that throws leaves the flag false.
        showing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        showing = false;
    }
}
