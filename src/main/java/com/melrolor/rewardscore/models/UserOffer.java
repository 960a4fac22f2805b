/*
 * Pairs an offer option with its progress info, which Gson reads from the key progress_info.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class UserOffer {
    public OfferOption offer;
    @SerializedName("progress_info")
    public OfferProgressInfo progressInfo;
}
