/*
 * Holds one catalog entry; its values are set only by the constructor, since no setter exists, and
 * the getters hand them back unchanged.
 */
package com.zalrevo.apps.toyoraljannah4.model;

/**
 * A song of the catalog: its id, title, raw audio resource, card colour and icon.
 */
public class Song {
    private String id;
    private String title;
    private int rawResId;
    private int cardColor;
    private int iconRes;

    public Song(String id, String title, int rawResId, int cardColor, int iconRes) {
        this.id = id;
        this.title = title;
        this.rawResId = rawResId;
        this.cardColor = cardColor;
        this.iconRes = iconRes;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getRawResId() {
        return rawResId;
    }

    public int getCardColor() {
        return cardColor;
    }

    public int getIconRes() {
        return iconRes;
    }
}
