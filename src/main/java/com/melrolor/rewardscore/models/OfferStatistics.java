/*
 * Gson model of the like and dislike totals for one offer, keyed by offer_id, with a toString that
 * prints all three fields.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class OfferStatistics {

    /**
     * Read from offer_id; it is a String, as NativeOffer.id is, while OfferOption.id is an int.
     */
    @SerializedName("offer_id")
    public String offerId;
    public int likes;
    public int dislikes;

    public int getDislikes() {
        return dislikes;
    }

    public int getLikes() {
        return likes;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public String toString() {
        return "OfferStatistics{" +
                "offerId='" + offerId + '\'' +
                ", likes=" + likes +
                ", dislikes=" + dislikes +
                '}';
    }
}
