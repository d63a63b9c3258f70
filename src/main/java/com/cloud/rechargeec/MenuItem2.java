/*
 * Plain holder for one dashboard tile; the constructor sets it and its public fields are read
 * directly with no checks.
 */
package com.cloud.rechargeec;

/**
 * One dashboard tile of menulist_table. name is the screen the tile opens.
 */
public class MenuItem2 {

    public MenuItem2(int id, String name, String title, String imageUrl){
        this.id = id;
        this.name = name;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public int id;
    public String name;
    public String title;
    public String imageUrl;
}
