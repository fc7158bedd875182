/*
 * Mutable record of one entry's five strings, all null until assigned.
 */
package com.ixdelia.kabuto.utils;

public class DownloadData {
    public String title;
    public String versionApp;
    public String dateApp;
    public String photoApp;
    public String downloadApp;
}
