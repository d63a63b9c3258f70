/*
 * Holds one row as public mutable fields filled by a single constructor. id is an int, and the
 * other fields are strings that may be null.
 */
package com.cloud.rechargeec;

/**
 * One region of region_table: its name, code and zones.
 */
public class Region {

    public Region(int id, String name, String code, String zones){
        this.id = id;
        this.name = name;
        this.code = code;
        this.zones = zones;
    }

    public int id;
    public String name;
    public String code;
    public String zones;
}
