/*
 * One callback class serves all of DetailsActivity's launchers and picks its handling by kind.
 * Write-settings results feed the pending type back into requestPermissionsForType. Permission
 * maps gate picking a contact, setting a tone or downloading one. A picked contact's number and
 * name go to a ContactRingtoneTask run in the activity's lifecycle scope. Any refusal shows a
 * Snackbar on binding.msg.
 */
package app.player.ui;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;

import java.util.Arrays;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import utils.PermissionHelper;

/**
 * Results of DetailsActivity's launchers: 0 the write-settings screen, 1 the write-settings prompt,
 * 2 contacts (and storage) for a contact ringtone, 3 storage for a tone, 4 storage for a download,
 * 5 the picked contact.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final DetailsActivity activity;
    public final int kind;

    public PermissionResultCallback(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result's type depends on kind: a Boolean for 1, a permission map for 2 to 4, and an
        // ActivityResult otherwise.
        switch (kind) {
            case 0:
                // Reads the current setting instead of using the result.
                carryOn(PermissionHelper.canWriteSettings(activity));
                break;
            case 1:
                // Calling equals on TRUE treats a null result as refused.
                carryOn(Boolean.TRUE.equals(result));
                break;
            case 2:
                if (allGranted(result)) {
                    activity.pickContact();
                }
                break;
            case 3:
                if (allGranted(result)) {
                    // The tone is taken at currentPosition() when the result arrives, not when the
                    // request was made.
                    activity.setAsTone(activity.selectedType, activity.toneList.get(activity.currentPosition()));
                }
                break;
            case 4:
                if (allGranted(result)) {
                    activity.downloadTone("Download", activity.toneList.get(activity.currentPosition()));
                }
                break;
            default:
                readPickedContact((ActivityResult) result);
        }
    }

    /** After write settings: the pending type goes through requestPermissionsForType again. */
    private void carryOn(boolean granted) {
        if (granted) {
            // Turns the pending type back into its index; for example, "TYPE_NOTIFICATION" gives
            // 2.
            int type = Arrays.asList("TYPE_RINGTONE", "TYPE_ALARM", "TYPE_NOTIFICATION", "TYPE_CONTACT_RINGTONE").indexOf(activity.selectedType);
            activity.requestPermissionsForType(type);
        } else {
            denied();
        }
    }

    private boolean allGranted(Object result) {
        // Any false value fails the whole request; an empty map has none and so counts as granted.
        boolean granted = !((Map<?, ?>) result).containsValue(Boolean.FALSE);
        if (!granted) {
            denied();
        }
        return granted;
    }

    private void denied() {
        PermissionHelper.showSnackbar(activity, activity.binding.msg, "Permission denied");
    }

    private void readPickedContact(ActivityResult result) {
        // A cancelled pick, or one with no contact URI, ends quietly without a dialog.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // A null cursor is allowed here, because try-with-resources skips closing a null resource.
        try (Cursor cursor = activity.getContentResolver().query(result.getData().getData(), columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                DetailsActivity.showFailedDialog(activity, "Contact Ringtone set Failed Try Again");
                return;
            }
            // Column 0 is the number and column 1 the name, in the order of columns; both are read
            // before the cursor closes at the end of the try.
            ContactRingtoneTask task = new ContactRingtoneTask(activity, cursor.getString(0), cursor.getString(1));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
        }
    }
}
