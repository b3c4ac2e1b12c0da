/*
 * Robolectric tests for the six save/share options on the details screen, using the Soft Chime
 * tone reached by tapping home row 1. Each test drives the option row, then checks the permission
 * dialog, the loading and result dialogs, the snackbar, or the started intent. The host's media
 * rows and contacts are then checked for the saved copy. Failures are forced by blocking the path
 * the next save would use. The helpers assume setUp has stored the opened DetailsActivity in a and
 * the HostParts in h.
 */
package app.player.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.DetailsActivity;
import com.brarerio.sound.ringtone.hdwallpaperstore.activitys.MainActivity;

import dialogs.SuccessDialog;
import host.HostParts;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetOptionsTest {
    private static final String TONE = "Soft Chime", ASSET = "tones/soft_chime.wav";
    private HostParts h;
    private ActivityController<DetailsActivity> c;
    private DetailsActivity a;

    /**
     * Opens MainActivity, taps list child 1 and builds DetailsActivity from the intent it started.
     * It then waits until all six option rows are laid out, so tap(0..5) can find its child.
     */
    @Before
    public void open() {
        h = HostParts.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recycle_view);
        HostParts.waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        c = Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        a = c.get();
        HostParts.waitFor(() -> a.binding.optionsRecycler.getChildCount() == 6);
    }

    /**
     * Sets the WRITE_SETTINGS app op for this app's uid, so the activity's check sees it as
     * allowed or errored.
     */
    private void write(boolean ok) {
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), a.getPackageName(), ok ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private void tap(int option) {
        a.binding.optionsRecycler.getChildAt(option).performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Taps an option and expects a permission dialog with the given title and description,
     * returning it so the caller can press a button.
     */
    private Dialog perm(int option, String title, String desc) {
        tap(option);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, text(d, R.id.pd_title));
        assertEquals(desc, text(d, R.id.pd_description));
        return d;
    }

    /**
     * Pressing a dialog button must also close that dialog.
     */
    private void ok(Dialog d, int id) {
        d.findViewById(id).performClick();
        assertFalse(d.isShowing());
    }

    /**
     * getShownDialogs also lists dialogs already dismissed, so this still passes when the work has
     * finished before the check. The loading dialog must not be cancelable.
     */
    private void loading(String message) {
        assertTrue(ShadowDialog.getShownDialogs().contains(a.loadingDialog));
        assertEquals(message, text(a.loadingDialog, R.id.loading_message));
        assertFalse(shadowOf(a.loadingDialog).isCancelable());
    }

    /**
     * Waits for the result dialog, by which point the loading dialog must be gone.
     */
    private SuccessDialog result(String title, String message) {
        HostParts.waitFor(() -> a.successDialog != null && a.successDialog.showing);
        assertFalse(a.loadingDialog.isShowing);
        assertEquals(title, text(a.successDialog, R.id.sd_title));
        assertEquals(message, text(a.successDialog, R.id.sd_message));
        return a.successDialog;
    }

    /**
     * Runs pending main-looper tasks first so a posted snackbar exists before its text is read.
     */
    private String snackbar() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.binding.msg.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Treats the last key in h.media.rows' iteration order as the newest row; an empty map makes
     * rows.get(-1) throw.
     */
    private Uri lastRow() {
        List<Uri> rows = new ArrayList<>(h.media.rows.keySet());
        return rows.get(rows.size() - 1);
    }

    /**
     * Makes a directory at cache/media<path>/<rows+1>, e.g. cache/media/external/audio/media/4
     * when 3 rows exist; the tests then expect the next save under that path to fail.
     */
    private void blockNextRow(String path) {
        assertTrue(new File(a.getCacheDir(), "media" + path + "/" + (h.media.rows.size() + 1)).mkdirs());
    }

    private byte[] bytes(InputStream in) throws Exception {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /**
     * Both streams are closed by bytes(), and the whole content must match the bundled asset byte
     * for byte.
     */
    private void sameAsAsset(InputStream in) throws Exception {
        assertArrayEquals(bytes(a.getAssets().open(ASSET)), bytes(in));
    }

    @Test
    public void setsRingtoneAlarmAndNotificationAfterWriteSettings() throws Exception {
        String[] labels = {"Ringtone", "Alarm", "Notification"};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        String[] flags = {"is_ringtone", "is_alarm", "is_notification"};
        String title = a.getString(R.string.permission_title), desc = a.getString(R.string.write_setting_description);
        // Cancel must start nothing. OK opens the settings screen, but coming back with the op
        // still errored shows "Permission denied".
        write(false);
        ok(perm(0, title, desc), R.id.pd_cancel);
        assertNull(shadowOf(a).getNextStartedActivity());
        ok(perm(0, title, desc), R.id.pd_ok);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Permission denied", snackbar());
        // For each of the three types, t indexes labels, types and flags together, e.g. t = 1
        // means "Alarm", TYPE_ALARM and is_alarm.
        for (int t = 0; t < 3; t++) {
            write(false);
            ok(perm(t, title, desc), R.id.pd_ok);
            Intent settings = shadowOf(a).getNextStartedActivity();
            assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.getAction());
            assertEquals("package:" + a.getPackageName(), settings.getDataString());
            write(true);
            // The result is RESULT_CANCELED, yet the save goes ahead because the op was allowed
            // just before; the activity is expected to read the op, not the result code.
            shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
            loading(labels[t] + " setting...");
            SuccessDialog d = result("Success", TONE + " set as " + labels[t]);
            Uri row = lastRow();
            assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(a, types[t]));
            assertEquals(Integer.valueOf(1), h.media.rows.get(row).getAsInteger(flags[t]));
            sameAsAsset(new FileInputStream(h.media.file(row)));
            // Only the first success dialog offers the rate button; its click opens the store and
            // stores ratting_done_key, and the later dialogs show the rate button as GONE.
            if (t == 0) {
                assertEquals(View.VISIBLE, d.findViewById(R.id.sd_rate).getVisibility());
                ok(d, R.id.sd_rate);
                Intent store = shadowOf(a).getNextStartedActivity();
                assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), store.getData());
                assertTrue(a.getSharedPreferences("ratting_done", 0).getBoolean("ratting_done_key", false));
            } else {
                assertEquals(View.GONE, d.findViewById(R.id.sd_rate).getVisibility());
                ok(d, R.id.sd_ok);
            }
        }
        // WRITE_SETTINGS is still allowed from the last pass, so tapping Ringtone goes straight to
        // the save, which hits the blocked path.
        blockNextRow("/external/audio/media");
        tap(0);
        SuccessDialog failed = result("Failed", "Ringtone set Failed Try Again");
        // Destroying the activity must also dismiss its open result dialog.
        c.destroy();
        assertFalse(failed.isShowing());
    }

    @Test
    public void assignsContactRingtoneToPickedContact() throws Exception {
        // The contact option shows its own write-settings description; once the op is allowed it
        // moves on to the contacts permission dialog.
        write(false);
        ok(perm(3, a.getString(R.string.permission_title), a.getString(R.string.write_setting_description_contact)), R.id.pd_cancel);
        write(true);
        String[] perms = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        ShadowActivity.PermissionsRequest req = null;
        // The first pass denies both permissions: the activity shows a snackbar, and the next
        // started intent is the permission request itself. The second pass leaves its request in
        // req for the grant below.
        for (int grant : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            ok(perm(3, "Contacts Permission", "contacts permission is required to set contact ringtone. click ok and allow"), R.id.pd_ok);
            req = shadowOf(a).getLastRequestedPermission();
            assertArrayEquals(perms, req.requestedPermissions);
            if (grant == PackageManager.PERMISSION_DENIED) {
                a.onRequestPermissionsResult(req.requestCode, perms, new int[]{grant, grant});
                assertEquals("Permission denied", snackbar());
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
            }
        }
        // The app gets the permissions before the result arrives, so the granted callback can open
        // the contact picker at once.
        shadowOf(a.getApplication()).grantPermissions(perms);
        a.onRequestPermissionsResult(req.requestCode, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Uri ann = h.contacts.add("Ann", "555 0101");
        // Picks are Ann with a number, Bob with an empty number, and a Data row 99 that was never
        // added. Only Ann's pick should succeed.
        Uri[] picks = {ann, h.contacts.add("Bob", ""), Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "99")};
        // The first picker comes from the permission grant; later ones come from tapping Contact
        // again, which needs no dialog now that permission is held.
        for (int p = 0; p < 3; p++) {
            if (p > 0) {
                tap(3);
            }
            Intent pick = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picks[p]));
            if (p == 0) {
                loading("Contact Ringtone setting...");
                ok(result("Success", TONE + " Ringtone assigned to : Ann"), R.id.sd_ok);
                assertEquals(lastRow().toString(), h.contacts.ringtones.get(0));
                sameAsAsset(a.getContentResolver().openInputStream(lastRow()));
            } else {
                ok(result("Failed", "Contact Ringtone set Failed Try Again"), R.id.sd_ok);
            }
        }
        // The failed picks record nothing at entry 1, while Ann's entry 0 holds the new row.
        assertNull(h.contacts.ringtones.get(1));
    }

    @Test
    public void downloadsIntoDownloads() throws Exception {
        // Download needs no permission dialog and writes a Downloads row with RELATIVE_PATH
        // "Download".
        tap(4);
        loading("Downloading...");
        ok(result("Success", TONE + " saved in Download"), R.id.sd_ok);
        Uri row = lastRow();
        assertTrue(row.toString().startsWith(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString()));
        assertEquals("Download", h.media.rows.get(row).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        sameAsAsset(a.getContentResolver().openInputStream(row));
        // Blocking the next Downloads row makes the second download show an error whose message
        // starts with a fixed prefix.
        blockNextRow(MediaStore.Downloads.EXTERNAL_CONTENT_URI.getPath());
        tap(4);
        HostParts.waitFor(() -> a.successDialog.showing);
        assertTrue(text(a.successDialog, R.id.sd_message).startsWith("Error Downloading Ringtone : "));
    }

    @Test
    public void sharesReadableCopyThroughChooser() throws Exception {
        // A plain file named "shared" in the cache dir makes the share fail with a snackbar;
        // deleting it lets the second try through.
        File blocker = new File(a.getCacheDir(), "shared");
        assertTrue(blocker.createNewFile());
        tap(5);
        loading("loading, wait...");
        HostParts.waitFor(() -> !a.loadingDialog.isShowing);
        assertEquals("Error Share Wallpaper", snackbar());
        assertTrue(blocker.delete());
        tap(5);
        HostParts.waitFor(() -> !a.loadingDialog.isShowing);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose EXTRA_STREAM is a content Uri that the resolver
        // can read back as the asset.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        sameAsAsset(a.getContentResolver().openInputStream(stream));
    }
}
