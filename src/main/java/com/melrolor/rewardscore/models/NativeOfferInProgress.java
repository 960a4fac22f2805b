/*
 * Pairs an offer with its progress info, read from the progress_info key, and compares entries by
 * offer id.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NativeOfferInProgress implements Serializable {


    public NativeOffer offer;

    @SerializedName("progress_info")
    public OfferProgressInfo progressInfo;

    public NativeOfferInProgress(NativeOffer offer, OfferProgressInfo progressInfo) {
        this.offer = offer;
        this.progressInfo = progressInfo;
    }

    public boolean areItemsTheSame(NativeOfferInProgress offerInProgress) {
        return equals(offerInProgress);
    }

    /**
     * Overloads equals(Object) rather than overriding it, so it is chosen only when the argument's
     * static type is NativeOfferInProgress. It returns false when this offer is null; otherwise it
     * compares ids and throws if the argument, its offer or this id is null.
     */
    public boolean equals(NativeOfferInProgress offerInProgress) {
        if (getOffer() == null) {
            return false;
        }
        return getOffer().getId().equals(offerInProgress.getOffer().getId());
    }

    public NativeOffer getOffer() {
        return offer;
    }

    public OfferProgressInfo getProgressInfo() {
        return progressInfo;
    }

    public void setOffer(NativeOffer offer) {
        this.offer = offer;
    }

    public void setProgressInfo(OfferProgressInfo progressInfo) {
        this.progressInfo = progressInfo;
    }
}
