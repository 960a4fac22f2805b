// Stand-in for the AdColony video SDK's interstitial ad (the SDK is not built here). It shows
// nothing: show() reports opened, the video counts as watched, then closed; a shown ad is used up
// (expired), as in the SDK.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    public final String zoneId;
    public final AdColonyInterstitialListener listener;
    public boolean expired = false;

    public AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired)
            return false;
        expired = true;
        AdColony.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
                AdColony.watchedVideos++;
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }
}
