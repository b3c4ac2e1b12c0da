/*
 * Builds a non-cancelable dialog around a data-bound loading layout for a LoadingModel, with a
 * transparent window, and records in isShowing whether show() or dismiss() was called last.
 */
package app.favorites;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.LoadingModel;

import dialogbindings.LoadingDialogBinding;
import dialogbindings.LoadingDialogBindingImpl;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    /**
     * Changed only by the show() and dismiss() overrides below.
     */
    public boolean isShowing;

    public LoadingDialog(Context context, LoadingModel loadingModel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater layoutInflater = getLayoutInflater();
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(layoutInflater,
                R.layout.utils_loading_dialog_bird, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setContentView(binding.root);
        LoadingDialogBindingImpl bindingImpl = (LoadingDialogBindingImpl) binding;
        // The model is written straight into the binding's field and its dirty bit is set under
        // the binding's own lock. executePendingBindings() then applies it at once instead of on
        // the next frame.
        bindingImpl.mLoadingModel = loadingModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 1L;
        }
        bindingImpl.invalidateAll();
        bindingImpl.requestRebind();
        binding.executePendingBindings();
        // Neither an outside touch nor the back key closes the dialog, so it stays up until code
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
        this.isShowing = false;
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        this.isShowing = true;
    }
}
