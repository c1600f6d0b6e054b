package com.belriren.models;

/**
 * Local module menu item: a title and its icon drawable.
 */
public class LocalModule {

    private String title;
    private int icon;

    public LocalModule(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
