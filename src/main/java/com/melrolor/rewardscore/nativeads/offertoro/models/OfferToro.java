/*
 * Gson model of one offer: snake_case JSON keys map through SerializedName, while payout, amount
 * and category bind under their own field names. Plain getters and setters expose every field.
 * getCategoryId hands off to the nested Category, so the offer's id follows that object's priority
 * rules.
 */
package com.melrolor.rewardscore.nativeads.offertoro.models;

import com.google.gson.annotations.SerializedName;

public class OfferToro {

    @SerializedName("offer_id")
    public String offerId;

    @SerializedName("offer_url")
    public String offerUrl;

    @SerializedName("offer_name")
    public String offerName;

    @SerializedName("call_to_action")
    public String callToAction;

    @SerializedName("offer_url_easy")
    public String offerUrlEasy;

    @SerializedName("preview_url")
    public String previewUrl;

    /**
     * No SerializedName here, so Gson reads the JSON key payout as written; a missing key leaves
     * 0.0.
     */
    public double payout;

    /**
     * Bound from the key amount; absent in JSON it stays 0.
     */
    public int amount;

    @SerializedName("offer_desc")
    public String offerDesc;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("payout_type")
    public String payoutType;

    /**
     * Bound from the JSON key category; null when that key is absent.
     */
    public Category category;

    public int getAmount() {
        return amount;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Requires category to be non-null, set by Gson or setCategory; otherwise the dereference
     * throws NullPointerException before any id is chosen. Example: an offer whose category has
     * only videos set yields 3.
     */
    public int getCategoryId() {
        return getCategory().getCategoryId();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getOfferUrlEasy() {
        return offerUrlEasy;
    }

    public double getPayout() {
        return payout;
    }

    public String getPayoutType() {
        return payoutType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setOfferUrlEasy(String offerUrlEasy) {
        this.offerUrlEasy = offerUrlEasy;
    }

    public void setPayout(double payout) {
        this.payout = payout;
    }

    public void setPayoutType(String payoutType) {
        this.payoutType = payoutType;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    @Override
    public String toString() {
        // Lists the scalar fields only; category is left out, so two offers that differ only in
        // category print alike.
        return "OfferToro [offer_id = " + offerId + ", offer_url = " + offerUrl +
                ", offer_name = " + offerName + ", call_to_action = " + callToAction +
                ", offer_url_easy = " + offerUrlEasy + ", payout = " + payout +
                ", amount = " + amount + ", offer_desc = " + offerDesc +
                ", image_url = " + imageUrl + ", payout_type = " + payoutType + "]";
    }

}
