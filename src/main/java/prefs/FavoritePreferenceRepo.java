/*
 * Toggles a tone id in a string set stored under fixed names, which PermissionHelper reads back
 * directly.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Favorite tone ids, kept as a string set in shared preferences. */
public final class FavoritePreferenceRepo {
    public static final String PREFS = "favorites";
    public static final String KEY = "favorite_ids";

    private FavoritePreferenceRepo() {
    }

    public static void toggleFavorite(Context context, int id) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The stored set is copied first, because a set returned by getStringSet must not be
        // changed in place.
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY, new HashSet<>()));
        // remove returns false when the id is absent, so one call removes a present id or adds a
        // missing one.
        if (!ids.remove(String.valueOf(id))) {
            ids.add(String.valueOf(id));
        }
        preferences.edit().putStringSet(KEY, ids).apply();
    }
}
