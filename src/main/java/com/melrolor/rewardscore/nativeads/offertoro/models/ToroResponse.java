/*
 * Gson model of the response body: the currency name, the list of OfferToro entries and a reported
 * count, each with plain accessors.
 */
package com.melrolor.rewardscore.nativeads.offertoro.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ToroResponse {

    @SerializedName("currency_name")
    public String currencyName;

    public ArrayList<OfferToro> offers;

    /**
     * Read from offers_count separately from the list and not computed from offers.size(), so the
     * two may differ.
     */
    @SerializedName("offers_count")
    public int offersCount;

    public String getCurrencyName() {
        return currencyName;
    }

    public ArrayList<OfferToro> getOffers() {
        return offers;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setOffers(ArrayList<OfferToro> offers) {
        this.offers = offers;
    }

    public void setOffersCount(int offersCount) {
        this.offersCount = offersCount;
    }

    @Override
    public String toString() {
        // Prints the count but not the offers list.
        return "ToroResponse [currency_name = " + currencyName + ", offers_count = " + offersCount + "]";
    }

}
