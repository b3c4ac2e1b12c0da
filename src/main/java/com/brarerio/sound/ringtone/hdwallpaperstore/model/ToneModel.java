package com.brarerio.sound.ringtone.hdwallpaperstore.model;

/** One tone of the data file: filePath is its asset path, description is shown under the pager. */
public final class ToneModel {
    public final int id;
    public final String name;
    public final String filePath;
    public final String description;
    public final String url;

    public ToneModel(int id, String name, String filePath, String description, String url) {
        this.id = id;
        this.name = name;
        this.filePath = filePath;
        this.description = description;
        this.url = url;
    }
}
