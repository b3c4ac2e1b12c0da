/*
 * Holds what a preferences store needs: a fixed name, a producer function, a serializer, a lock
 * object and a slot for a created DataStore.
 */
package app.ringtone.mappers;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.Serializer;

import kotlin.jvm.functions.Function1;

public final class SessionSettingsStore {
    /**
     * Volatile, so a store written by one thread is visible to readers on others.
     */
    public volatile DataStore cachedStore;
    public final String settingsName;
    public final Function1 producer;
    public final Serializer serializer;
    public final Object lock;

    public SessionSettingsStore(Function1 producer, Serializer serializer) {
        settingsName = "firebase_session_settings";
        this.producer = producer;
        this.serializer = serializer;
        lock = new Object();
    }
}
