package app.ringtone.mappers;

import hd.w_2;

import yc.l_2;

public final class SessionSettingsStore {
    public volatile x0.c_2 cachedStore;
    public final String settingsName;
    public final l_2 producer;
    public final w_2 serializer;
    public final Object lock;

    public SessionSettingsStore(l_2 producer, w_2 serializer) {
        settingsName = "firebase_session_settings";
        this.producer = producer;
        this.serializer = serializer;
        lock = new Object();
    }
}
