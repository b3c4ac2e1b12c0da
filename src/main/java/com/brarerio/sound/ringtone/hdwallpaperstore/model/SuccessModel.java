/*
 * An immutable result: whether it succeeded, the rattingDone flag, and the title and message text.
 */
package com.brarerio.sound.ringtone.hdwallpaperstore.model;

public final class SuccessModel {
    public final boolean success;
    public final boolean rattingDone;
    public final String title;
    public final String message;

    public SuccessModel(boolean success, boolean rattingDone, String title, String message) {
        this.success = success;
        this.rattingDone = rattingDone;
        this.title = title;
        this.message = message;
    }
}
