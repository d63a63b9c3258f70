/*
 * Plain mutable holder for one gallery slide: the constructor fills it, and its public fields are
 * read directly. Nothing is checked, so any string field may be null.
 */
package com.cloud.rechargeec;

/**
 * One slide of imagegallerylist_table. action says what a tap does with target.
 */
public class GalleryItem {

    public GalleryItem(int id, String name, String description, String imageUrl, String action, String target){
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.action = action;
        this.target = target;
    }

    public int id;
    public String name;
    public String description;
    public String imageUrl;
    public String action;
    public String target;
}
