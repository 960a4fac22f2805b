// Stand-in for the IronSource mediation SDK's rewarded video (com.ironsource.mediationsdk.IronSource):
// it shows nothing. After init a video is available when videosAvailable is set; showing it reports
// opened, rewarded and closed, then loads the next one. Listeners are called on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    /**
     * Whether the stand-in's mediation has a video to show.
     */
    public static boolean videosAvailable = true;

    public static String appKey;
    public static String userId;
    public static RewardedVideoListener listener;
    public static boolean videoLoaded = false;
    public static int rewardedVideos = 0;

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity activity, String key) {
        appKey = key;
        loadVideo();
    }

    public static void loadVideo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoLoaded = videosAvailable;
                if (listener != null)
                    listener.onRewardedVideoAvailabilityChanged(videoLoaded);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return appKey != null && videoLoaded;
    }

    public static void showRewardedVideo() {
        if (!isRewardedVideoAvailable())
            return;
        videoLoaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    rewardedVideos++;
                    listener.onRewardedVideoAdRewarded();
                    listener.onRewardedVideoAdClosed();
                }
                loadVideo();
            }
        });
    }
}
