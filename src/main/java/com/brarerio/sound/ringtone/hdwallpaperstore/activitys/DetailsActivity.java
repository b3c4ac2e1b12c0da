/*
 * Runs a details screen for tones packaged as app assets: it plays them, sets one as the default
 * ringtone, alarm or notification sound, gives one to a contact, saves a copy under Download, or
 * shares it. onCreate binds the views, creates the MediaPlayer, starts LoadRingtonesTask in the
 * lifecycle scope and wires the pager and buttons. A chosen option goes through
 * requestPermissionsForType. That method either shows a permission dialog, first recording the
 * pending choice in selectedType, or starts a coroutine task (SetToneTask, DownloadRingtoneTask,
 * ShareWallpaperTask) that receives this activity. Those tasks index toneList by the pager's
 * current page, and dialogs are tracked in fields so onDestroy can close them.
 */
package com.brarerio.sound.ringtone.hdwallpaperstore.activitys;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.LoadingModel;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.SuccessModel;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;
import com.google.android.material.button.MaterialButton;

import app.favorites.LoadingDialog;

import bindings.ActivityDetailsBirdBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import dialogs.SuccessDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;

import listeners.ActionListener;
import listeners.LifecycleListener;

import pager.PageChangeCallback;

import app.player.ui.DialogCancelListener;
import app.player.ui.DialogConfirmListener;
import app.player.ui.DownloadRingtoneTask;
import app.player.ui.LoadRingtonesTask;
import app.player.ui.PermissionAction;
import app.player.ui.PermissionResultCallback;
import app.player.ui.PlaybackControlListener;
import app.player.ui.SetToneTask;
import app.player.ui.ShareWallpaperTask;

import utils.PermissionHelper;

/**
 * Serves as its own ActionListener and LifecycleListener, so dialogs and tasks given this activity
 * can call back into it, for example through onRateClicked.
 */
public final class DetailsActivity extends AppCompatActivity implements ActionListener, LifecycleListener {

    public static final int DEFAULT_INDEX = 0;
    public ActivityDetailsBirdBinding binding;
    public List<ToneModel> toneList = CollectionsKt.emptyList();
    /**
     * Created in onCreate and released in onDestroy, so it is null before onCreate runs and
     * unusable after onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroy clears everything
     * queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Records the choice that was waiting on a permission when its dialog was shown; the values
     * written here are TYPE_RINGTONE, TYPE_ALARM, TYPE_NOTIFICATION, TYPE_CONTACT_RINGTONE and
     * Download.
     */
    public String selectedType = "TYPE_RINGTONE";
    /**
     * Each new result or loading dialog replaces the stored reference, so onDestroy only sees the
     * most recent one of each kind.
     */
    public SuccessDialog successDialog;
    public LoadingDialog loadingDialog;
    public AppCompatDelegate appCompatDelegate;
    public final ActivityResultLauncher<Intent> writeSettingsLauncher;
    public final ActivityResultLauncher<String> permissionLauncher;
    public final ActivityResultLauncher notificationPermissionLauncher;
    public final ActivityResultLauncher ringtonePermissionLauncher;
    public final ActivityResultLauncher downloadPermissionLauncher;
    public final ActivityResultLauncher<Intent> contactPickLauncher;

    /**
     * All launchers are registered in the constructor because the Activity Result API requires
     * registration before the activity reaches STARTED. Each shares PermissionResultCallback, and
     * its index 0 to 5 tells the callback which request returned.
     */
    public DetailsActivity() {
        // Index 0 receives the return from the system write-settings screen that
        // requestWriteSettings opens.
        this.writeSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this, 0));
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 1));
        // Indexes 2, 3 and 4 each request several permissions at once and get the grant map back.
        this.notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 2));
        this.ringtonePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 3));
        this.downloadPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 4));
        // Index 5 receives the contact chosen through pickContact.
        this.contactPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind every required view of the layout; the last id tried names the missing one
        View root = getLayoutInflater().inflate(R.layout.activity_details_bird, null, false);
        // missingId is moved forward before each lookup, so when the nesting falls through it
        // still holds the id that returned null. For example, if cardView is absent, the exception
        // at the end names R.id.cardView.
        int missingId = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ad_view_container);
        if (adViewContainer != null) {
            missingId = R.id.bt_next;
            AppCompatImageView btNext = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.bt_next);
            if (btNext != null) {
                missingId = R.id.bt_preview;
                AppCompatImageView btPreview = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.bt_preview);
                if (btPreview != null) {
                    missingId = R.id.cardView;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.cardView);
                    if (cardView != null) {
                        missingId = R.id.cardView2;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView2);
                        if (cardView2 != null) {
                            missingId = R.id.duration_text;
                            AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.duration_text);
                            if (durationText != null) {
                                missingId = R.id.favorite;
                                AppCompatImageView favorite = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.favorite);
                                if (favorite != null) {
                                    missingId = R.id.msg;
                                    CoordinatorLayout msg = (CoordinatorLayout) ViewBindings.findChildViewById(root, R.id.msg);
                                    if (msg != null) {
                                        missingId = R.id.nestedScrollView;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.nestedScrollView);
                                        if (nestedScrollView != null) {
                                            missingId = R.id.play_pause;
                                            AppCompatImageView playPause = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.play_pause);
                                            if (playPause != null) {
                                                missingId = R.id.progress_bar;
                                                SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
                                                if (progressBar != null) {
                                                    missingId = R.id.progress_text;
                                                    AppCompatTextView progressText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.progress_text);
                                                    if (progressText != null) {
                                                        missingId = R.id.show_set_option_recycle_view;
                                                        RecyclerView showSetOptionRecycleView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.show_set_option_recycle_view);
                                                        if (showSetOptionRecycleView != null) {
                                                            missingId = R.id.v1;
                                                            LinearLayoutCompat v1 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.v1);
                                                            if (v1 != null) {
                                                                missingId = R.id.view_pager2;
                                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager2);
                                                                if (viewPager2 != null) {
                                                                    // The layout root is used as a ConstraintLayout, so
                                                                    // a root of another type fails here with a
                                                                    // ClassCastException.
                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                    this.binding = new ActivityDetailsBirdBinding(rootLayout, adViewContainer, btNext, btPreview, cardView,
                                                                            cardView2, durationText, favorite, msg, nestedScrollView, playPause,
                                                                            progressBar, progressText, showSetOptionRecycleView, v1, viewPager2);
                                                                    // The binding is complete before the content is set,
                                                                    // so everything below can read binding fields.
                                                                    setContentView(rootLayout);

                                                                    ActionBar supportActionBar = getSupportActionBar();
                                                                    if (supportActionBar != null) {
                                                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                    }

                                                                    this.mediaPlayer = new MediaPlayer();
                                                                    // The loader runs as a coroutine in the lifecycle
                                                                    // scope, which cancels it when the activity is
                                                                    // destroyed. onCreate returns before it finishes, so
                                                                    // toneList can still be empty when the listeners
                                                                    // below are attached.
                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadRingtonesTask(this).run(continuation));

                                                                    // Page changes go to PageChangeCallback, which holds
                                                                    // this activity; the page index is the same position
                                                                    // currentPosition returns.
                                                                    binding.viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));

                                                                    // The four buttons share one listener class and are
                                                                    // told apart by index: 0 here, then 1, 2 and 3 for
                                                                    // next, preview and favorite.
                                                                    binding.playPause.setOnClickListener(new PlaybackControlListener(this, 0));

                                                                    binding.btNext.setOnClickListener(new PlaybackControlListener(this, 1));

                                                                    binding.btPreview.setOnClickListener(new PlaybackControlListener(this, 2));

                                                                    binding.favorite.setOnClickListener(new PlaybackControlListener(this, 3));
                                                                    // Returning here is the only path that avoids the
                                                                    // exception after the nested checks.
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable view id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no queued work runs against
        // the player released next.
        this.handler.removeCallbacksAndMessages(null);
        this.mediaPlayer.release();
        LoadingDialog loadingDialog = this.loadingDialog;
        // dismiss is called only on a dialog that reports it is showing.
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss();
        }
        SuccessDialog successDialog = this.successDialog;
        if (successDialog != null && successDialog.showing) {
            successDialog.dismiss();
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; finish closes this screen rather
        // than navigating to a parent.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        if (itemId == R.id.rate_us) {
            // Passes false here, while onRateClicked passes true for the same call.
            PermissionHelper.rateApp(this, this.binding.msg, false);
            return true;
        }
        // Any item other than the three handled here goes to the superclass.
        if (itemId != R.id.more_apps) {
            return super.onOptionsItemSelected(item);
        }
        PermissionHelper.showMoreApps(this, this.binding.msg);
        return true;
    }

    /**
     * Callers use this position to index toneList. It starts as an empty list, so it must be
     * filled before any toneList.get(currentPosition()) call, or that call throws.
     */
    public final int currentPosition() {
        return this.binding.viewPager.getCurrentItem();
    }

    public static final void requestWriteSettings(DetailsActivity activity) {
        // From API 23, WRITE_SETTINGS is a special permission granted only on the system settings
        // screen. The package: data URI opens this app's entry, and below 23 the plain permission
        // request launcher is used.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.writeSettingsLauncher.launch(intent);
        } else {
            activity.permissionLauncher.launch("android.permission.WRITE_SETTINGS");
        }
    }

    public final void pickContact() {
        // ACTION_PICK on the phone-number table lets the user choose one entry; the result arrives
        // at contactPickLauncher's callback.
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        this.contactPickLauncher.launch(intent);
    }

    // Option indices: 0 ringtone, 1 alarm, 2 notification, 3 contact ringtone, 4 download
    public final void requestPermissionsForType(int reqType) {
        // Cases 0 to 2 check write-settings access first and then storage. The storage check
        // applies only on API 23 to 28, because below 23 permissions are granted at install and
        // from 29 the media store takes this app's inserts without it. For example, on API 30 with
        // write settings allowed, option 1 goes straight to setAsTone("TYPE_ALARM", ...) for the
        // current page.
        switch (reqType) {
            case 0:
                if (!PermissionHelper.canWriteSettings(this)) {
                    this.selectedType = "TYPE_RINGTONE";
                    // Each dialog gets its own PermissionAction index, so the OK button can tell
                    // which request to continue.
                    showPermissionDialog(getString(R.string.permission_title), getString(R.string.write_setting_description),
                            new PermissionAction(this, 4));
                    return;
                }
                if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT > 28 || PermissionHelper.hasStoragePermission(this)) {
                    setAsTone("TYPE_RINGTONE", this.toneList.get(currentPosition()));
                    return;
                }
                this.selectedType = "TYPE_RINGTONE";
                showPermissionDialog(getString(R.string.storage_permission_title), getString(R.string.storage_permission_des_ring),
                        new PermissionAction(this, 3));
                return;

            case 1:
                if (!PermissionHelper.canWriteSettings(this)) {
                    this.selectedType = "TYPE_ALARM";
                    showPermissionDialog(getString(R.string.permission_title), getString(R.string.write_setting_description),
                            new PermissionAction(this, 6));
                    return;
                }
                if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT > 28 || PermissionHelper.hasStoragePermission(this)) {
                    setAsTone("TYPE_ALARM", this.toneList.get(currentPosition()));
                    return;
                }
                this.selectedType = "TYPE_ALARM";
                showPermissionDialog(getString(R.string.storage_permission_title), getString(R.string.storage_permission_des_ring),
                        new PermissionAction(this, 5));
                return;

            case 2:
                if (!PermissionHelper.canWriteSettings(this)) {
                    this.selectedType = "TYPE_NOTIFICATION";
                    showPermissionDialog(getString(R.string.permission_title), getString(R.string.write_setting_description),
                            new PermissionAction(this, 8));
                    return;
                }
                if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT > 28 || PermissionHelper.hasStoragePermission(this)) {
                    setAsTone("TYPE_NOTIFICATION", this.toneList.get(currentPosition()));
                    return;
                }
                this.selectedType = "TYPE_NOTIFICATION";
                showPermissionDialog(getString(R.string.storage_permission_title), getString(R.string.storage_permission_des_ring),
                        new PermissionAction(this, 7));
                return;

            case 3:
                if (!PermissionHelper.canWriteSettings(this)) {
                    this.selectedType = "TYPE_CONTACT_RINGTONE";
                    showPermissionDialog(getString(R.string.permission_title), getString(R.string.write_setting_description_contact),
                            new PermissionAction(this, 1));
                    return;
                }
                // On API 23 to 28: storage missing with contacts granted shows the storage dialog
                // (index 10), both missing shows the combined dialog (11), and contacts missing
                // alone shows the contacts dialog (9). Only when both are granted does it fall
                // through to pickContact.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28) {
                    if (!PermissionHelper.hasStoragePermission(this) || !PermissionHelper.hasContactsPermission(this)) {
                        if (!PermissionHelper.hasStoragePermission(this)) {
                            if (PermissionHelper.hasContactsPermission(this)) {
                                if (!PermissionHelper.hasStoragePermission(this)) {
                                    this.selectedType = "TYPE_CONTACT_RINGTONE";
                                    showPermissionDialog(getString(R.string.storage_permission_title), "storage permission is required to set contact ringtone. click ok and allow",
                                            new PermissionAction(this, 10));
                                }
                                return;
                            }
                            showPermissionDialog("Storage and Contacts Permission", getString(R.string.storage_and_contact_permission_des),
                                    new PermissionAction(this, 11));
                            return;
                        }
                        if (PermissionHelper.hasContactsPermission(this)) {
                            return;
                        }
                        showPermissionDialog("Contacts Permission", "contacts permission is required to set contact ringtone. click ok and allow",
                                new PermissionAction(this, 9));
                        return;
                    }
                } else if (Build.VERSION.SDK_INT >= 29 && !PermissionHelper.hasContactsPermission(this)) {
                    showPermissionDialog("Contacts Permission", "contacts permission is required to set contact ringtone. click ok and allow",
                            new PermissionAction(this, 0));
                    return;
                }
                pickContact();
                return;

            case 4:
                // Saving a copy needs no write-settings access, only the same API 23 to 28 storage
                // check as the other options.
                if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT > 28 || PermissionHelper.hasStoragePermission(this)) {
                    downloadTone("Download", this.toneList.get(currentPosition()));
                    return;
                }
                this.selectedType = "Download";
                showPermissionDialog(getResources().getString(R.string.storage_permission_title), getResources().getString(R.string.storage_permission_des),
                        new PermissionAction(this, 2));
                return;

            case 5:
                // Sharing starts its task without any permission check.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShareWallpaperTask(this).run(continuation));
                return;
            // Any other index is ignored.
            default:
                return;
        }
    }

    public final void downloadTone(final String type, final ToneModel tone) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            // The coroutine's own scope is handed to the task before run is called; type is passed
            // through unchanged.
            DownloadRingtoneTask task = new DownloadRingtoneTask(this, tone, type);
            task.scope = scope;
            return task.run(continuation);
        });
    }

    public final void setAsTone(final String type, final ToneModel tone) {
        // SetToneTask gets the tone and type string; setTone below maps that string to a system
        // sound type.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetToneTask(this, tone, type).run(continuation));
    }

    public static final void showSuccessDialog(DetailsActivity activity, String message) {
        // Reads ratting_done_key from the private preferences file ratting_done, which gives false
        // when it has never been written, and passes it to the dialog model with the success flag
        // true.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ratting_done", MODE_PRIVATE);
        // The activity is passed both as context and as the dialog's listener, which is how the
        // Rate button reaches onRateClicked.
        activity.successDialog = new SuccessDialog(
                activity,
                new SuccessModel(true, sharedPreferences.getBoolean("ratting_done_key", false), "Success", message),
                activity
        );
        activity.successDialog.show();
        // Both result dialogs report to PermissionHelper once the dialog is on screen.
        PermissionHelper.onResultDialogShown(activity);
    }

    public static final void showFailedDialog(DetailsActivity activity, String message) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ratting_done", MODE_PRIVATE);
        // Same as showSuccessDialog except the model's first flag is false and the title is
        // Failed.
        activity.successDialog = new SuccessDialog(
                activity,
                new SuccessModel(false, sharedPreferences.getBoolean("ratting_done_key", false), "Failed", message),
                activity
        );
        activity.successDialog.show();
        PermissionHelper.onResultDialogShown(activity);
    }

    public final void showPermissionDialog(String title, String description, final PermissionAction action) {
        // A new dialog is built on each call and not stored, so onDestroy does not dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.utils_permission_dialog_bird);
        // The views are looked up after setContentView, since before it the dialog has no content
        // to search.
        AppCompatTextView titleView = (AppCompatTextView) dialog.findViewById(R.id.pd_title);
        AppCompatTextView descriptionView = (AppCompatTextView) dialog.findViewById(R.id.pd_description);
        MaterialButton cancelButton = (MaterialButton) dialog.findViewById(R.id.pd_cancel);
        MaterialButton okButton = (MaterialButton) dialog.findViewById(R.id.pd_ok);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background removes the default window frame, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        titleView.setText(title);
        descriptionView.setText(description);
        cancelButton.setOnClickListener(new DialogCancelListener(dialog, 0));
        // OK carries both the action and the dialog, while Cancel gets only the dialog.
        okButton.setOnClickListener(new DialogConfirmListener(action, 0, dialog));
        dialog.show();
    }

    public final void showLoadingDialog(final String message) {
        LoadingDialog loadingDialog = new LoadingDialog(this, new LoadingModel(message));
        // Stored so onDestroy can dismiss it if it is still showing.
        this.loadingDialog = loadingDialog;
        loadingDialog.show();
    }

    public final void updateFavoriteIcon(int position) {
        // position is a pager index; a favorite shows the filled icon, anything else shows the
        // border icon.
        if (PermissionHelper.isFavorite(this, position)) {
            this.binding.favorite.setImageResource(R.drawable.ic_favorite);
            return;
        }
        this.binding.favorite.setImageResource(R.drawable.ic_favorite_border);
    }
    /** SuccessDialog's Rate button: opens the store page and records that rating was offered. */
    @Override
    public final void onRateClicked() {
        PermissionHelper.rateApp(this, this.binding.msg, true);
    }

    /** Copies the tone out of assets into the media store, flagged with the given column. */
    private Uri copyToMediaStore(ToneModel tone, String flagColumn) throws IOException {
        ContentValues values = new ContentValues();
        // The display name is the last path segment of the asset path, so tones/bird.wav becomes
        // bird.wav.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(tone.filePath).getName());
        values.put(MediaStore.MediaColumns.TITLE, tone.name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        // Setting the given IS_RINGTONE, IS_ALARM or IS_NOTIFICATION column to 1 marks the new
        // entry for that kind of sound. Each call inserts a new row, so setting the same tone
        // twice gives two entries.
        values.put(flagColumn, 1);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // A null row URI becomes an IOException, so the calling task sees the failure rather than
        // a null.
        if (uri == null) {
            throw new IOException("The media store refused " + tone.name);
        }
        // openOutputStream may return null, and copyAsset turns that into an IOException.
        copyAsset(tone.filePath, getContentResolver().openOutputStream(uri));
        return uri;
    }

    private void copyAsset(String assetPath, OutputStream target) throws IOException {
        // The null check comes before the try so the caller's null stream fails with a message
        // that names the asset.
        if (target == null) {
            throw new IOException("No stream to write " + assetPath);
        }
        // The target stream is owned here: try-with-resources closes both streams even when
        // reading or writing throws.
        try (InputStream in = getAssets().open(assetPath); OutputStream out = target) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end, which ends the loop. A 20000-byte asset is written in
            // chunks of 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** SetToneTask's call: the tone becomes the default ringtone, alarm or notification sound. */
    public final boolean setTone(ToneModel tone, String type) throws IOException {
        // Any type other than TYPE_ALARM and TYPE_NOTIFICATION, including TYPE_CONTACT_RINGTONE,
        // falls back to the ringtone type and the IS_RINGTONE column.
        int ringtoneType = RingtoneManager.TYPE_RINGTONE;
        String flagColumn = MediaStore.Audio.AudioColumns.IS_RINGTONE;
        if (type.equals("TYPE_ALARM")) {
            ringtoneType = RingtoneManager.TYPE_ALARM;
            flagColumn = MediaStore.Audio.AudioColumns.IS_ALARM;
        } else if (type.equals("TYPE_NOTIFICATION")) {
            ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
            flagColumn = MediaStore.Audio.AudioColumns.IS_NOTIFICATION;
        }
        // Writing the default sound changes a system setting, which is why
        // requestPermissionsForType checks write-settings access before calling for these types.
        RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, copyToMediaStore(tone, flagColumn));
        // A failure surfaces as an IOException from the copy, so a normal return always reports
        // true.
        return true;
    }

    /** Sets the tone as the custom ringtone of the contact with this number; false if none has it. */
    public final boolean assignContactRingtone(ToneModel tone, String number) throws IOException {
        // PhoneLookup matches numbers across formatting differences, and Uri.encode escapes
        // characters such as + and spaces before the number goes into the path.
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        long contactId;
        // Only the first matching contact is used when several share the number, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(lookup, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            contactId = cursor.getLong(0);
        }
        ContentValues values = new ContentValues();
        // The tone is copied into the media store only after a contact was found, and its row URI
        // is stored as that contact's custom ringtone.
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, copyToMediaStore(tone, MediaStore.Audio.AudioColumns.IS_RINGTONE).toString());
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        // The result is true only if the update changed at least one row.
        return getContentResolver().update(contact, values, null, null) > 0;
    }

    /** Saves a copy of the tone in the public folder dir ("Download"). */
    public final boolean downloadRingtone(ToneModel tone, String dir) throws IOException {
        String fileName = new File(tone.filePath).getName();
        // From API 29 the file goes through the Downloads collection with dir as its relative
        // path; before that it is written straight to the public folder.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
            Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                // A null row URI means the store did not create the entry, which is reported as
                // false rather than an exception.
                return false;
            }
            copyAsset(tone.filePath, getContentResolver().openOutputStream(uri));
        } else {
            File folder = Environment.getExternalStoragePublicDirectory(dir);
            // The folder is created when absent, and false is returned only if it still cannot be
            // made.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return false;
            }
            // FileOutputStream truncates any existing file of the same name in that folder.
            copyAsset(tone.filePath, new FileOutputStream(new File(folder, fileName)));
        }
        return true;
    }

    public final void showDownloadResult(boolean ok, ToneModel tone) {
        if (ok) {
            // For a tone named Bird the message reads "Bird saved in Download".
            showSuccessDialog(this, tone.name + " saved in Download");
        } else {
            showFailedDialog(this, "Error Downloading Ringtone : " + tone.name);
        }
    }

    /** Starts a share chooser with a readable copy of the asset at assetPath. */
    public final boolean shareTone(String assetPath) throws IOException {
        // Copies go to a shared folder inside the app's cache directory; a later share of the same
        // asset overwrites the earlier copy.
        File folder = new File(getCacheDir(), "shared");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        File copy = new File(folder, new File(assetPath).getName());
        copyAsset(assetPath, new FileOutputStream(copy));
        // The authority is the package name plus .provider, which must match a FileProvider
        // declared for this app with the shared cache path. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", copy);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("audio/x-wav");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
        // true means the chooser was started, not that the tone was actually sent.
        return true;
    }
}
