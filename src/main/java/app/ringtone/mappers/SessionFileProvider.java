package app.ringtone.mappers;

import android.content.Context;

import java.io.File;

import kb.r1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionFileProvider extends Lambda implements Function0 {
    public final Context appContext;
    public final SessionSettingsStore settings;

    @Override
    public final Object invoke() {
        Context appContext = this.appContext;
        r1_2.g(appContext, "applicationContext");
        String settingsName = settings.settingsName;
        r1_2.h(settingsName, "name");
        String fileName = r1_2.F(".preferences_pb", settingsName);
        r1_2.h(fileName, "fileName");
        return new File(appContext.getApplicationContext().getFilesDir(), r1_2.F(fileName, "datastore/"));
    }

    public SessionFileProvider(Context context, SessionSettingsStore settings) {
        super(0);
        appContext = context;
        this.settings = settings;
    }
}
