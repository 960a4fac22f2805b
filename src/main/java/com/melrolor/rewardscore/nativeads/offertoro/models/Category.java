/*
 * Gson-bound category strings, keyed by numeric JSON names, reduced to one integer id by
 * getCategoryId.
 */
package com.melrolor.rewardscore.nativeads.offertoro.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("5")
    public String offers;

    @SerializedName("9")
    public String mobileApps;

    @SerializedName("7")
    public String videos;

    @SerializedName("6")
    public String surveys;

    @SerializedName("8")
    public String click;

    /**
     * Checks videos, then mobileApps, then surveys, so with both videos and surveys set it returns
     * 3; offers and click never affect the result.
     */
    public int getCategoryId() {
        if (videos != null) {
            return 3;
        }
        if (mobileApps != null) {
            return 2;
        }
        if (surveys != null) {
            return 4;
        }
        return 6;
    }

    @Override
    public String toString() {
        return "Toro Category [offers = " + offers + ", mobileApps = " + mobileApps + "]";
    }

}
