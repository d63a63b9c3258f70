/*
 * Immutable holder for a report entry: an int ID plus title, body and image URL text, all set once
 * by the constructor and read back through getters.
 */
package com.cloud.rechargeec;

public class ContactReportItem {
    private String Title;
    private String Body;
    private String ImageURL;
    private int ID;

    public ContactReportItem(int ID, String title, String body, String imageURL) {
        this.ID = ID; Title = title; Body = body; ImageURL = imageURL;
    }

    public String getTitle() { return Title; }
    public String getBody() { return Body; }
    public String getImageURL() { return ImageURL; }
    public int getID() { return ID; }
}
