/*
 * Gson model of one offer with payout values, links, text, a completion count and string lists for
 * devices and categories. Snake_case keys map through SerializedName; the rest bind by field name.
 * getCategoryId reduces the categories list to one integer id, using the same values that Category
 * and TapOffer return.
 */
package com.melrolor.rewardscore.nativeads.wannads.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WannaOffer {
    @SerializedName("virtual_currency")
    public String virtualCurrency;

    /**
     * Primitive doubles: virtualCurrencyValue and revenue read 0.0 when their keys are missing,
     * unlike the string fields, which stay null.
     */
    @SerializedName("virtual_currency_value")
    public double virtualCurrencyValue;

    public String currency;

    public double revenue;

    @SerializedName("offer_url")
    public String offerUrl;

    @SerializedName("img_url")
    public String imgUrl;

    public String title;

    /**
     * id is an int here, while OfferToro keeps its offerId as a String.
     */
    public int id;

    public String description;

    /**
     * Bound from the key completed as an int; 0 when absent.
     */
    public int completed;

    @SerializedName("payment_required")
    public String paymentRequired;

    /**
     * These lists stay null when their keys are missing; getCategoryId iterates categories without
     * a null check, so in that case it throws NullPointerException.
     */
    public ArrayList<String> devices;
    public ArrayList<String> categories;
    public String country;

    /**
     * Returns the field itself, so changes made through the returned list alter later
     * getCategoryId results.
     */
    public ArrayList<String> getCategories() {
        return categories;
    }

    public int getCategoryId() {
        // Only the first category decides the result
        for (String category : categories){
            // The string switch is case-sensitive, so "Surveys" falls to default, and a null
            // element throws NullPointerException. Example: ["games", "surveys"] returns 2 on the
            // first pass.
            switch (category){
                case "surveys":
                case "dailysurveys":
                    return 4;
                case "games":
                case "downloads":
                case "androidapps":
                    return 2;
                // Any unlisted name ends the loop too, so ["videos", "surveys"] returns 6, never
                // 4.
                default:
                    return 6;
            }
        }
        // Reached only when categories is an empty list.
        return -1;
    }

    public int getCompleted() {
        return completed;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getDevices() {
        return devices;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getPaymentRequired() {
        return paymentRequired;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getTitle() {
        return title;
    }

    public String getVirtualCurrency() {
        return virtualCurrency;
    }

    public double getVirtualCurrencyValue() {
        return virtualCurrencyValue;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevices(ArrayList<String> devices) {
        this.devices = devices;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setPaymentRequired(String paymentRequired) {
        this.paymentRequired = paymentRequired;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVirtualCurrency(String virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public void setVirtualCurrencyValue(double virtualCurrencyValue) {
        this.virtualCurrencyValue = virtualCurrencyValue;
    }

    @Override
    public String toString() {
        // Prints every field except paymentRequired; the list fields print through ArrayList's own
        // toString.
        return "WannaOffer{" +
                ", virtual_currency='" + virtualCurrency + '\'' +
                ", virtual_currency_value=" + virtualCurrencyValue +
                ", currency='" + currency + '\'' +
                ", revenue=" + revenue +
                ", offer_url='" + offerUrl + '\'' +
                ", img_url='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", id=" + id +
                ", description='" + description + '\'' +
                ", completed=" + completed +
                ", devices=" + devices +
                ", categories=" + categories +
                ", country='" + country + '\'' +
                '}';
    }
}
