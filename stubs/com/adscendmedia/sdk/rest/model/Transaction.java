package com.adscendmedia.sdk.rest.model;

import com.google.gson.annotations.SerializedName;

/** Stands in for the AdscendMedia SDK transaction model (a completed offer), parsed by Gson. */
public class Transaction {
    @SerializedName("transaction_id")
    public String transactionId;
    public int notification;
    @SerializedName("currency_adjustment")
    public String currencyAdjustment;
    @SerializedName("offer_name")
    public String offerName;

    public String getCurrencyAdjustment() {
        return currencyAdjustment;
    }

    public String getOfferName() {
        return offerName;
    }
}
