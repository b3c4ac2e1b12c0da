/*
 * One tile of the details option grid, as RingtoneOptionAdapter binds it.
 */
package com.brarerio.sound.ringtone.hdwallpaperstore.model;

public final class SetRingtoneOptionModel {
    public final String title;
    /**
     * Both fields are resource ids, not a drawable or a colour.
     */
    public final int iconRes;
    public final int colorRes;

    public SetRingtoneOptionModel(String title, int iconRes, int colorRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
