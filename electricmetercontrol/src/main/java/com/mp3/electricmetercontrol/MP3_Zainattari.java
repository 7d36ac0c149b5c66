/*
 * Immutable list item holding a drawable resource id and a title that the adapter reads, plus an
 * image string that has no getter.
 */
package com.mp3.electricmetercontrol;

public class MP3_Zainattari {

    private int icon;
    private String title;
    private String image;

    public MP3_Zainattari(int icon, String title, String image) {
        this.icon = icon;
        this.title = title;
        this.image = image;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
