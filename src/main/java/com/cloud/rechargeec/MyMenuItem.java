/*
 * Holds the title and two int values, thumbnail and background, that describe one menu entry; each
 * can be read and replaced through its getter and setter.
 */
package com.cloud.rechargeec;

public class MyMenuItem {
    private String Title;
    private int Background;
    private int Thumbnail;    //picture for the menu item
    private String Name;

    /**
     * Leaves Title null and both ints 0 until the setters run.
     */
    public MyMenuItem() {
    }

    public MyMenuItem(String title, int thumbnail, int background) {
        Title = title;
        Thumbnail = thumbnail;
        Background = background;
    }

    public int getBackground() {
        return Background;
    }

    public int getThumbnail() {
        return Thumbnail;
    }

    public String getTitle() {
        return Title;
    }

    public void setBackground(int background) {
        Background = background;
    }

    public void setThumbnail(int thumbnail) {
        Thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
