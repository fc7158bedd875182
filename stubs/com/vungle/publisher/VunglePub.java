// Stand-in for the Vungle SDK: loading a placement makes it playable; playing it only logs.
package com.vungle.publisher;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private final Set<String> playable = new HashSet<>();
    private final AdConfig globalAdConfig = new AdConfig();

    public static VunglePub getInstance() {
        return instance;
    }

    public void loadAd(String placementId) {
        playable.add(placementId);
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    /**
     * Nothing leaves the set, so a placement stays playable after being played, and no ad is
     * shown.
     */
    public void playAd(String placementId, AdConfig adConfig) {
        Log.i("VunglePub", "playAd " + placementId);
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void onResume() {}
}
