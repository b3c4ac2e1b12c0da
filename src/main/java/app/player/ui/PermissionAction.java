package app.player.ui;

import android.Manifest;

import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;

/**
 * What OK on a permission dialog asks for. Codes as requestPermissionsForType pairs them: 1, 4, 6
 * and 8 write settings; 3, 5 and 7 storage for a tone; 2 storage for a download; 10 storage, 11
 * storage and contacts, 0 and 9 contacts for a contact ringtone.
 */
public final class PermissionAction implements Runnable {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    public final DetailsActivity activity;
    public final int code;

    public PermissionAction(DetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (code) {
            case 1:
            case 4:
            case 6:
            case 8:
                DetailsActivity.requestWriteSettings(activity);
                break;
            case 3:
            case 5:
            case 7:
                activity.ringtonePermissionLauncher.launch(STORAGE);
                break;
            case 2:
                activity.downloadPermissionLauncher.launch(STORAGE);
                break;
            case 10:
                activity.notificationPermissionLauncher.launch(STORAGE);
                break;
            case 11:
                activity.notificationPermissionLauncher.launch(new String[]{STORAGE[0], STORAGE[1], CONTACTS[0], CONTACTS[1]});
                break;
            default:
                activity.notificationPermissionLauncher.launch(CONTACTS);
        }
    }
}
