// Stand-in for the AdColony video SDK (com.adcolony.sdk.AdColony): it keeps the configuration and
// fills interstitial requests from its own state (videosAvailable), reporting filled or not filled
// on the main thread, as the SDK does.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    /**
     * Whether the stand-in's video network has a video to fill a request with.
     */
    public static boolean videosAvailable = true;

    public static String appId;
    public static String[] zoneIds = new String[0];
    public static AdColonyAppOptions appOptions;
    public static int watchedVideos = 0;

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.appOptions = options;
        AdColony.appId = appId;
        AdColony.zoneIds = zoneIds;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        if (appId == null)
            return false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videosAvailable)
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
                else
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }
}
