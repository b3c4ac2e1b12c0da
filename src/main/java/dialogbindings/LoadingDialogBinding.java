package dialogbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;

/** Binding of utils_loading_dialog_bird, written by hand. */
public abstract class LoadingDialogBinding {
    public final View root;
    public final TextView message;

    protected LoadingDialogBinding(View root) {
        this.root = root;
        // Looks up the message view once, so subclasses can set its text without searching again.
        message = root.findViewById(R.id.loading_message);
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller must add root to a parent itself. The
        // concrete type is always the Impl subclass.
        return new LoadingDialogBindingImpl(inflater.inflate(layoutId, parent, false));
    }

    public abstract void executePendingBindings();
}
