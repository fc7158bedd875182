// Stand-in for the AdBuddiz SDK: cacheAds makes an ad ready, but no ad can be shown here, so
// showAd reports didFailToShowAd to the delegate on the main thread.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdBuddiz {
    private static AdBuddizDelegate delegate;
    private static boolean ready;

    public static void setLogLevel(AdBuddizLogLevel level) {}

    public static void setPublisherKey(String publisherKey) {}

    public static void cacheAds(Activity activity) {
        ready = true;
    }

    public static boolean isReadyToShowAd(Activity activity) {
        return ready;
    }

    public static void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.didFailToShowAd(AdBuddizError.UNSUPPORTED_HOST);
            }
        });
    }

    public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
        delegate = adBuddizDelegate;
    }

    public static void onDestroy() {
        delegate = null;
    }
}
