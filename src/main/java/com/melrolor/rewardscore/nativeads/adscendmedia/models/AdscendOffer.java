/*
 * Holds one Adscend offer as Gson fills it, renaming snake_case JSON keys through @SerializedName.
 * getCategoryId turns the offer's list of numeric category ids into a single integer code by
 * checking for specific ids in a fixed priority order. The remaining members are plain accessors
 * over the public fields.
 */
package com.melrolor.rewardscore.nativeads.adscendmedia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Represents a single AdscendOffer
 */
public class AdscendOffer {
    /**
     * Filled from the "category_id" key as a list, so one offer can carry several ids.
     * getCategoryId requires this list to be non-null.
     */
    public @SerializedName("category_id") ArrayList<Integer> categoryIds;
    public @SerializedName("click_url") String clickUrl;
    public @SerializedName("conversion_rate") String conversionRate;
    public @SerializedName("creative_filename") String creativeFilename;
    public @SerializedName("creative_id") int creativeId;
    public @SerializedName("creative_url") String creativeUrl;
    public @SerializedName("currency_count") int currencyCount;
    public String description;
    public double epc;
    public @SerializedName("featured_global") int featuredGlobal;
    public @SerializedName("featured_profile") int featuredProfile;
    public @SerializedName("image_url") String imageUrl;
    public @SerializedName("matches_target_system_detected") boolean matchesTargetSystemDetected;
    public String name;
    public @SerializedName("offer_id") int offerId;
    public double payout;
    public @SerializedName("payout_custom") int payoutCustom;
    public @SerializedName("rating_count") int ratingCount;
    public @SerializedName("stats_pending_ce") int statsPending_Ce;
    public @SerializedName("target_system") int targetSystem;
    public @SerializedName("testing_status") int testingStatus;
    public @SerializedName("testing_time") String testingTime;

    /**
     * Each contains call autoboxes the int literal to an Integer and compares it by equals. The
     * first match wins, so the order of the checks decides the result when an offer lists several
     * ids.
     */
    public int getCategoryId() {
        // Id 20 is checked first, so [19, 20] gives 4, not 3.
        if(categoryIds.contains(20)){
            return 4;
        } else if(categoryIds.contains(19)) {
            return 3;
        } else if( categoryIds.contains(18) || categoryIds.contains(23) || categoryIds.contains(21)) {
            return 2;
        }
        // Fallback for an empty list or for ids matching none of the checks. For example, [5] or
        // [] gives 6.
        return 6;

    }

    public ArrayList<Integer> getCategoryIds() {
        return categoryIds;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getConversionRate() {
        return conversionRate;
    }

    public String getCreativeFilename() {
        return creativeFilename;
    }

    public int getCreativeId() {
        return creativeId;
    }

    public String getCreativeUrl() {
        return creativeUrl;
    }

    public int getCurrencyCount() {
        return currencyCount;
    }

    public String getDescription() {
        return description;
    }

    public double getEpc() {
        return epc;
    }

    public int getFeaturedGlobal() {
        return featuredGlobal;
    }

    public int getFeaturedProfile() {
        return featuredProfile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getOfferId() {
        return offerId;
    }

    /**
     * The payout is a double, while payoutCustom beside it is an int.
     */
    public double getPayout() {
        return payout;
    }

    public int getPayoutCustom() {
        return payoutCustom;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getStatsPending_Ce() {
        return statsPending_Ce;
    }

    public int getTargetSystem() {
        return targetSystem;
    }

    public int getTestingStatus() {
        return testingStatus;
    }

    public String getTestingTime() {
        return testingTime;
    }

    public boolean isMatchesTargetSystemDetected() {
        return matchesTargetSystemDetected;
    }

    /**
     * Replacing the list changes what getCategoryId returns on its next call, because that method
     * reads this field each time.
     */
    public void setCategoryIds(ArrayList<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setConversionRate(String conversionRate) {
        this.conversionRate = conversionRate;
    }

    public void setCreativeFilename(String creativeFilename) {
        this.creativeFilename = creativeFilename;
    }

    public void setCreativeId(int creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeUrl(String creativeUrl) {
        this.creativeUrl = creativeUrl;
    }

    public void setCurrencyCount(int currencyCount) {
        this.currencyCount = currencyCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpc(double epc) {
        this.epc = epc;
    }

    public void setFeaturedGlobal(int featuredGlobal) {
        this.featuredGlobal = featuredGlobal;
    }

    public void setFeaturedProfile(int featuredProfile) {
        this.featuredProfile = featuredProfile;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMatchesTargetSystemDetected(boolean matchesTargetSystemDetected) {
        this.matchesTargetSystemDetected = matchesTargetSystemDetected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setPayout(double payout) {
        this.payout = payout;
    }

    public void setPayoutCustom(int payoutCustom) {
        this.payoutCustom = payoutCustom;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setStatsPending_Ce(int statsPending_Ce) {
        this.statsPending_Ce = statsPending_Ce;
    }

    public void setTargetSystem(int targetSystem) {
        this.targetSystem = targetSystem;
    }

    public void setTestingStatus(int testingStatus) {
        this.testingStatus = testingStatus;
    }

    public void setTestingTime(String testingTime) {
        this.testingTime = testingTime;
    }
}
