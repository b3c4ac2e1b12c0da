package app.player.ui;

import android.app.Dialog;
import android.view.View;

/** OK on the permission dialog: closes it and asks for the permission. */
public final class DialogConfirmListener implements View.OnClickListener {
    public final PermissionAction action;
    public final int kind;
    public final Dialog dialog;

    public DialogConfirmListener(PermissionAction action, int kind, Dialog dialog) {
        this.action = action;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        action.run();
    }
}
