/*
 * Grid item holding a title and a drawable resource id; the other strings start null.
 */
package com.ixdelia.kabuto.utils;

public class ModelData {
    public String title;
    public String versionApp;
    public String dateApp;
    public String photoApp;
    public int photo;
    public String downloadApp;

    public ModelData(String title,int foto) {
        this.title = title;
        this.photo = foto;
    }
}
