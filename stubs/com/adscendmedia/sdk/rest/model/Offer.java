package com.adscendmedia.sdk.rest.model;

import com.google.gson.annotations.SerializedName;

/** Stands in for the AdscendMedia SDK offer model, parsed by Gson from the offers list. */
public class Offer {
    @SerializedName("video_associated")
    public boolean videoAssociated;

    public boolean isVideoAssociatedOffer() {
        return videoAssociated;
    }
}
