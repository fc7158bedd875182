/*
 * Sends one app-view hit for a named screen through the application's tracker.
 */
package com.ixdelia.kabuto.utils;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsRequest {
    public static void setRequestAnalytics(Activity act,String name){
        // The cast fails unless the Activity's Application is an AppController.
        Tracker t = ((AppController) act.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);

        t.setScreenName(""+name);
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);

    }


}
