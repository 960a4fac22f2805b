/*
 * Holds one Fyber offer from a Gson-parsed reply, with TimeToPayout, Thumbnail and a list of
 * FyberOfferType nested inside. The class and those nested types implement Serializable, so a
 * whole offer, including its ArrayList, can pass through Java serialization.
 */
package com.melrolor.rewardscore.nativeads.fyberNative.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents single fyber offer
 */
public class FyberOffer implements Serializable{

    public String title;
    public @SerializedName("time_to_payout") TimeToPayout timeToPayout;
    public @SerializedName("offer_id") int offerId;
    public String teaser;
    public @SerializedName("required_actions") String requiredActions;
    public String link;
    public @SerializedName("offer_types") ArrayList<FyberOfferType> fyberOfferTypes;
    public Thumbnail thumbnail;
    public int payout;
    public int subCategoryId;
    public @SerializedName("detailed_actions_text") String detailedAction;
    /**
     * Likewise bound only to a key spelled "supportUrl", unlike Information's "support_url".
     */
    public String supportUrl;

    /**
     * Builds its text from the nested objects' own toString output, and leaves out subCategoryId
     * and detailedAction.
     */
    @Override
    public String toString() {
        return "FyberOffer{" +
                "title='" + title + '\'' +
                ", timeToPayout=" + timeToPayout +
                ", offerId=" + offerId +
                ", teaser='" + teaser + '\'' +
                ", requiredActions='" + requiredActions + '\'' +
                ", link='" + link + '\'' +
                ", fyberOfferTypes=" + fyberOfferTypes +
                ", thumbnail=" + thumbnail +
                ", payout=" + payout +
                ", supportUrl='" + supportUrl + '\'' +
                '}';
    }
}
