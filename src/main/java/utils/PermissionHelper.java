/*
 * Static helpers for activities. Store and more-apps links go through one ACTION_VIEW path that
 * shows a snackbar when no app can open them. Other helpers check write-settings, storage and
 * contacts permissions at runtime. Favorites are read from the same preferences
 * FavoritePreferenceRepo writes, and loadFavorites filters the full tone list through isFavorite.
 * There are also small snackbar and fade-in helpers.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.brarerio.sound.ringtone.hdwallpaperstore.model.ToneModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.ads.LoadItemsCoroutineKt;
import dialog.LoadingDialog;
import prefs.FavoritePreferenceRepo;

/** Permission checks, store links, favorites look-ups and small view helpers. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** Opens the app's store page; recordDone marks the rating as done for the result dialogs. */
    public static void rateApp(Activity activity, View view, boolean recordDone) {
        openStore(activity, view, Uri.parse("market://details?id=" + activity.getPackageName()));
        // The flag is written even when no store app was found, because openStore catches that
        // case and returns normally.
        if (recordDone) {
            // apply writes asynchronously, but later reads in the same process already see the new
            // value.
            activity.getSharedPreferences("ratting_done", Context.MODE_PRIVATE).edit().putBoolean("ratting_done_key", true).apply();
        }
    }

    public static void showMoreApps(Activity activity, View view) {
        openStore(activity, view, Uri.parse(activity.getString(R.string.more_apps_link)));
    }

    private static void openStore(Activity activity, View view, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            showSnackbar(activity, view, "No store app found");
        }
    }

    public static boolean canWriteSettings(Context context) {
        // Below API 23 there is no separate write-settings grant, so it counts as granted. From 23
        // on, Settings.System.canWrite decides.
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
    }

    public static boolean hasStoragePermission(Context context) {
        // Only checks the current grant and never requests it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasContactsPermission(Context context) {
        // Both read and write contact permissions must be granted, so either one missing gives
        // false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /** After a result dialog: the interstitial, through its owner. */
    public static void onResultDialogShown(Activity activity) {
        // Each call builds a new LoadingDialog, whose constructor starts a load. show then
        // displays an ad only if interstitialAd is already non-null, and otherwise starts a second
        // load.
        new LoadingDialog(activity).show();
    }

    public static boolean isFavorite(Context context, int id) {
        // Ids are stored as strings, so the int is converted before the lookup, and a missing set
        // reads as empty.
        return context.getSharedPreferences(FavoritePreferenceRepo.PREFS, Context.MODE_PRIVATE)
                .getStringSet(FavoritePreferenceRepo.KEY, new HashSet<>()).contains(String.valueOf(id));
    }

    /** The favorite tones, in the data file's order. */
    public static List<ToneModel> loadFavorites(Context context) {
        List<ToneModel> favorites = new ArrayList<>();
        // Every tone in LoadItemsCoroutine's result gets its own preferences lookup through
        // isFavorite. The order in which hearts were given plays no part.
        for (ToneModel tone : LoadItemsCoroutineKt.LoadItemsCoroutine(context)) {
            if (isFavorite(context, tone.id)) {
                favorites.add(tone);
            }
        }
        return favorites;
    }

    public static void showSnackbar(Activity activity, View view, String text) {
        // LENGTH_LONG, and Snackbar finds a suitable parent by walking up from the given view.
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public static void animateView(Activity activity, View view) {
        // Plays the platform fade_in once and leaves the view's visibility unchanged.
        view.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
    }
}
