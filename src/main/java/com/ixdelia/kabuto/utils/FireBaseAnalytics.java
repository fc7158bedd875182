/*
 * Records a screen visit in Firebase Analytics as a user property and a select_content event, both
 * keyed by a normalized name.
 */
package com.ixdelia.kabuto.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseAnalytics {
    public static void setRequestAnalytics(Context act, String nameScreen){
        // Only spaces become underscores before lowercasing, so "Main Menu" is sent as
        // "main_menu"; a null name throws here.
        String  changeName = nameScreen.replace(" ","_");
        changeName = changeName.toLowerCase();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);

        mFirebaseAnalytics.setUserProperty("screen_name",changeName);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, changeName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, changeName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }


}
