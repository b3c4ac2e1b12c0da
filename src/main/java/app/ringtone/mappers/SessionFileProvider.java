/*
 * Builds, when invoked with no arguments, the File for a settings store: the application's files
 * directory plus "datastore/" plus the store's settingsName and ".preferences_pb", so the name
 * "firebase_session_settings" gives datastore/firebase_session_settings.preferences_pb.
 */
package app.ringtone.mappers;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SessionFileProvider extends Lambda implements Function0 {
    public final Context appContext;
    public final SessionSettingsStore settings;

    @Override
    public final Object invoke() {
        Context appContext = this.appContext;
        Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
        String settingsName = settings.settingsName;
        Intrinsics.checkNotNullParameter(settingsName, "name");
        String fileName = settingsName + ".preferences_pb";
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // getApplicationContext() is called so that whatever context was passed in resolves to the
        // application's files directory.
        return new File(appContext.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }

    public SessionFileProvider(Context context, SessionSettingsStore settings) {
        super(0);
        appContext = context;
        this.settings = settings;
    }
}
