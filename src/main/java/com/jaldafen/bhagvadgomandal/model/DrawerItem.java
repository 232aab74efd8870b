package com.jaldafen.bhagvadgomandal.model;

/**
 * One row of the drawer: its icon, its title and the title's colour, as resource ids.
 */
public class DrawerItem {

    private int icon;
    private String title;
    private int color;

    public DrawerItem(int icon, String title, int color) {
        this.icon = icon;
        this.title = title;
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
