/*
 * Carries only the message text of a loading state.
 */
package com.brarerio.sound.ringtone.hdwallpaperstore.model;

public final class LoadingModel {
    public final String message;

    public LoadingModel(String message) {
        this.message = message;
    }
}
