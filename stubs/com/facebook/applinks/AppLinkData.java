package com.facebook.applinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook SDK's App Links data (Facebook is not rebuilt): reads the
 * "al_applink_data" bundle of an inbound intent. No deferred links exist here, as they would
 * come from Facebook's servers.
 */
public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;
    private final String promotionCode;

    private AppLinkData(Uri targetUri, String promotionCode) {
        this.targetUri = targetUri;
        this.promotionCode = promotionCode;
    }

    public static AppLinkData createFromAlApplinkData(Intent intent) {
        Bundle applinkData = intent.getBundleExtra("al_applink_data");
        if (applinkData == null || applinkData.getString("target_url") == null) {
            return null;
        }
        return new AppLinkData(Uri.parse(applinkData.getString("target_url")), applinkData.getString("promo_code"));
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> handler.onDeferredAppLinkDataFetched(null));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public String getPromotionCode() {
        return promotionCode;
    }
}
