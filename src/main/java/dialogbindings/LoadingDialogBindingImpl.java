/*
 * invalidateAll sets bit 1 of mDirtyFlags under the object lock. executePendingBindings takes and
 * clears the flags under the same lock, then copies the model's message to the TextView if any bit
 * was set.
 */
package dialogbindings;

import android.view.View;

import com.brarerio.sound.ringtone.hdwallpaperstore.model.LoadingModel;

/** Shows mLoadingModel's message once its dirty bit is set. */
public final class LoadingDialogBindingImpl extends LoadingDialogBinding {
    public LoadingModel mLoadingModel;
    public long mDirtyFlags;

    LoadingDialogBindingImpl(View root) {
        super(root);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
    }

    public void requestRebind() {
        executePendingBindings();
    }

    @Override
    public void executePendingBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // With no model the dirty bits are still cleared, so a model assigned later needs another
        // invalidateAll before it shows.
        if (dirty != 0L && mLoadingModel != null) {
            message.setText(mLoadingModel.message);
        }
    }
}
