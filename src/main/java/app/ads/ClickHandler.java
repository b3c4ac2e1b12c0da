/*
 * Routes clicks from several views through one listener, with the kind given at construction
 * deciding how the target is cast and what is done. Kind 0 asks the bound update service to
 * complete an in-app update for this app's package. Kind 1 empties a text field, and kind 2 hands
 * the click to a dropdown delegate. Any other kind toggles a text view between masked and plain
 * text. The target must have the type its kind expects, or the cast throws ClassCastException.
 */
package app.ads;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import binding.ServiceConnector;

import kotlin.jvm.internal.Intrinsics;

import tasks.TaskSource;

import textfield.ClearTextDelegate;
import textfield.DropdownMenuDelegate;
import textfield.PasswordToggleDelegate;

import update.ServiceTask;
import update.UpdateManager;
import update.UpdateService;

/**
 * Click listener shared by several views; {@link #kind} selects the action.
 */
public final class ClickHandler implements View.OnClickListener {
	/**
	 * Values 0, 1 and 2 pick a specific action; every other value falls to the password toggle.
	 */
	public final int kind;
	public final Object target;
	public ClickHandler(int kind, Object listener) {
		this.kind = kind;
		target = listener;
	}
	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				ReviewLauncher launcher = (ReviewLauncher) target;
				Intrinsics.checkNotNullParameter(launcher, "this$0");
				UpdateManager manager = launcher.updateManager;
				String packageName = manager.context.getPackageName();
				UpdateService service = manager.service;
				ServiceConnector connector = service.connector;
				// A null connector means no service binding exists, so nothing is posted.
				if (connector == null) {
					// service not bound; the failed task is not used
					UpdateService.unboundTask();
				} else {
					Object[] args = {packageName};
					UpdateService.logger.info("completeUpdate(%s)", args);
					TaskSource taskSource = new TaskSource();
					ServiceTask completeTask = new ServiceTask(service, taskSource, taskSource, packageName, 1);
					// The completion task is passed into this one, and only this outer task is
					// posted to the connector's handler.
					ServiceTask postedTask = new ServiceTask(connector, taskSource, taskSource, completeTask, 2);
					connector.handler().post(postedTask);
				}
				break;
			case 1:
				ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;
				EditText editText = clearTextDelegate.editText;
				if (editText != null) {
					Editable text = editText.getText();
					if (text != null) text.clear();
					// Runs only when an edit text exists, even if its text was null, so the end
					// icon can react to the empty field.
					clearTextDelegate.refreshEndIcon();
				}
				break;
			case 2:
				DropdownMenuDelegate menuDelegate = (DropdownMenuDelegate) target;
				menuDelegate.handleEndIconClick();
				break;
			default:
				PasswordToggleDelegate passwordDelegate = (PasswordToggleDelegate) target;
				TextView textView = passwordDelegate.textView;
				if (textView != null) {
					// getSelectionEnd gives -1 with no selection, so the check below skips
					// restoring it in that case.
					int position = textView.getSelectionEnd();
					TextView textView1 = passwordDelegate.textView;
					// If the text view is not currently masked (null or another method), it gets
					// masked; if it is masked, the mask is removed.
					if (!(textView1 != null && textView1.getTransformationMethod() instanceof PasswordTransformationMethod)) {
						passwordDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					} else {
						passwordDelegate.textView.setTransformationMethod(null);
					}
					// keep the cursor where it was after toggling
					if (position >= 0) {
						passwordDelegate.textView.setSelection(position);
					}
					passwordDelegate.refreshEndIcon();
				}
		}
	}
}
