// Stand-in for the device's Contacts provider (authority "com.android.contacts"), which Robolectric
// lacks: contacts kept in memory. It answers phone look-ups, picked phone rows (data/<id>) and
// writes of custom_ringtone to contacts/<id>. For the start and the tests only.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps contacts in memory. Unlike the real Contacts provider, query ignores the selection, its
 * arguments and the sort order, and matches phone_lookup only by an exact number string. Insert
 * and getType give null, delete removes nothing, and update writes only custom_ringtone, whatever
 * else the values hold.
 */
public final class ContactsStandIn extends ContentProvider {
    public final List<String[]> contacts = new ArrayList<>();
    public final List<String> ringtones = new ArrayList<>();

    /** Adds a contact; its id is also the id of its phone row. */
    public Uri add(String name, String number) {
        contacts.add(new String[]{name, number});
        ringtones.add(null);
        return Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String.valueOf(contacts.size()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<String> path = uri.getPathSegments();
        for (int id = 1; id <= contacts.size(); id++) {
            String[] contact = contacts.get(id - 1);
            boolean match = path.get(0).equals("phone_lookup") ? contact[1].equals(uri.getLastPathSegment())
                    : uri.getLastPathSegment().equals(String.valueOf(id));
            if (!match) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case ContactsContract.CommonDataKinds.Phone.NUMBER:
                        row[i] = contact[1];
                        break;
                    case ContactsContract.Contacts.DISPLAY_NAME:
                        row[i] = contact[0];
                        break;
                    case ContactsContract.Contacts.CUSTOM_RINGTONE:
                        row[i] = ringtones.get(id - 1);
                        break;
                    default:
                        row[i] = id;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int id = Integer.parseInt(uri.getLastPathSegment());
        if (id < 1 || id > contacts.size()) {
            return 0;
        }
        ringtones.set(id - 1, values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
