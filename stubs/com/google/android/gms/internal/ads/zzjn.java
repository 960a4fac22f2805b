package com.google.android.gms.internal.ads;

/**
 * Stands in for the Google Mobile Ads AdSizeParcel: an ad size's name and its width and height.
 */
public final class zzjn {
    public final String formatString;
    public final int width;
    public final int height;

    public zzjn(String formatString, int width, int height) {
        this.formatString = formatString;
        this.width = width;
        this.height = height;
    }
}
