/*
 * Holds app-wide static settings and an ad flag that getDelayAds closes and reopens after a random
 * wait.
 */
package com.ixdelia.kabuto.utils;

import android.os.Handler;

import java.util.Random;

public class DataGlobal {
    public static String URL_SERVER = "http://appmaker.example/streaming_toku/web/";
    public static String pref = "exaid_pref";
    public static String statusGameStart = "game_start";
    public static Boolean statusAds = true;

    /**
     * Needs a Looper thread, as the no-argument Handler binds to the caller's; overlapping calls
     * each post a timer, and the earliest reopens statusAds.
     */
    public static void getDelayAds(){
        statusAds = false;
        int minimal = 15000;
        int maxPage = 75000;
        Random r1 = new Random();
        // nextInt(75000) gives 0 to 74999, so the wait is 15000 to 89999 ms; a draw of 30000 waits
        // 45000 ms.
        int delayCount = r1.nextInt(maxPage) + minimal;

        // Define the Handler
        Handler myHandlerAds = new Handler();
        // Define the code block to be executed
        Runnable myRunnableAds = new Runnable() {
            @Override
            public void run() {
                statusAds = true;
            }
        };
        // Execute the code block after custom milliseconds
        myHandlerAds.postDelayed(myRunnableAds, delayCount);
    }
}
