/*
 * Dismisses the dialog it holds and does nothing else, so no permission is asked for.
 */
package app.player.ui;

import android.app.Dialog;
import android.view.View;

/** Cancel on the permission dialog: closes it. */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCancelListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
