/*
 * Models one earn option inside a category and is filled by Gson; its implicit no-arg constructor
 * is also what clone uses. Most derived checks pass flags and a fixed value to AppUtils2.hasFlag,
 * and the show methods return the opposite of the matching hide methods. Some checks also require
 * type third-party. Offer compares options by id or by name.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.AppUtils2;

public class OfferOption extends HomeOffers implements Serializable, Cloneable {

    /**
     * Has no SerializedName, so Gson uses the field name as its key; clone copies it.
     */
    public boolean isExtraCategoryFirstItem;
    public String name;
    @SerializedName("availability_info")
    public AvailabilityInfo availabilityInfo;
    public int category_id;
    public int coins_amount;
    public String description;
    public int id;
    public String instructions;
    public String type;
    public String icon;
    public int order;
    /**
     * Read from the key conversionRate, since it has no SerializedName.
     */
    public double conversionRate;
    public boolean active;
    public String availability;
    public int flags;
    @SerializedName("reward_rating")
    public RewardRating rewardRating;
    @SerializedName("rating_info")
    public OfferRatingInfo ratingInfo;

    public String getAvailability() {
        return availability;
    }

    public AvailabilityInfo getAvailabilityInfo() {
        return availabilityInfo;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getCoins_amount() {
        return coins_amount;
    }

    public double getConversionRate() {
        return conversionRate;
    }

    public String getDescription() {
        return description;
    }

    public int getFlags() {
        return flags;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public RewardRating getRewardRating() {
        return rewardRating;
    }

    public String getType() {
        return type;
    }

    /**
     * Uses the value 8192; showExpireTime returns the opposite.
     */
    public boolean hideExpireTime() {
        return AppUtils2.hasFlag(getFlags(), 8192);
    }

    /**
     * Uses the value 4096; showStartTime returns the opposite.
     */
    public boolean hideStartTime() {
        return AppUtils2.hasFlag(getFlags(), 4096);
    }

    /**
     * Uses the value 256; includeIfNotStarted below uses 128 and is checked separately.
     */
    public boolean includeIfExpired() {
        return AppUtils2.hasFlag(getFlags(), 256);
    }

    public boolean includeIfNotStarted() {
        return AppUtils2.hasFlag(getFlags(), 128);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExtraCategoryFirstItem() {
        return isExtraCategoryFirstItem;
    }

    public boolean isMonetizedOffer() {
        return AppUtils2.hasFlag(getFlags(), 32);
    }

    @Deprecated
    public boolean isNativeOfferAvailable() {
        return AppUtils2.hasFlag(getFlags(), 2);
    }

    /**
     * Checks the flag first, and type is read only when hasFlag returns true, so a null type
     * throws NullPointerException only in that case. isThirdPartyOption avoids this by calling
     * equals on the literal.
     */
    public boolean isSDKOfferAvailable() {
        return AppUtils2.hasFlag(getFlags(), 1) && type.equals("third-party");
    }

    public boolean isThirdPartyOption() {
        return "third-party".equals(type);
    }

    /**
     * Uses the value 2, the same as the deprecated isNativeOfferAvailable, but also requires type
     * third-party. As above, a null type throws only when the flag check passes.
     */
    public boolean isServerOfferwall() {
        return AppUtils2.hasFlag(getFlags(), 2) && type.equals("third-party");
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setAvailabilityInfo(AvailabilityInfo availabilityInfo) {
        this.availabilityInfo = availabilityInfo;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCoins_amount(int coins_amount) {
        this.coins_amount = coins_amount;
    }

    public void setConversionRate(double conversionRate) {
        this.conversionRate = conversionRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtraCategoryFirstItem(boolean extraCategoryFirstItem) {
        isExtraCategoryFirstItem = extraCategoryFirstItem;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRewardRating(RewardRating rewardRating) {
        this.rewardRating = rewardRating;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean showExpireTime() {
        return !hideExpireTime();
    }

    public boolean showStartTime() {
        return !hideStartTime();
    }

    /**
     * Prints only the name; a null name gives Name: null.
     */
    @Override
    public String toString() {
        return "Name: " + name;
    }

    /**
     * Builds a fresh object and copies every field except ratingInfo, which stays null.
     * rewardRating and availabilityInfo are shared references, not copies.
     */
    @Override
    public OfferOption clone() throws CloneNotSupportedException {

        OfferOption offerOption = new OfferOption();
        offerOption.setId(this.id);
        offerOption.setCategory_id(this.category_id);
        offerOption.setName(this.name);
        offerOption.setType(this.type);
        offerOption.setDescription(this.description);
        offerOption.setInstructions(this.instructions);
        offerOption.setIcon(this.icon);
        offerOption.setCoins_amount(this.coins_amount);
        offerOption.setOrder(this.order);
        offerOption.setConversionRate(this.conversionRate);
        offerOption.setActive(this.active);
        offerOption.setAvailability(this.availability);
        offerOption.setFlags(this.flags);
        offerOption.setExtraCategoryFirstItem(this.isExtraCategoryFirstItem);
        offerOption.setRewardRating(this.rewardRating);
        offerOption.setAvailabilityInfo(this.availabilityInfo);

        return offerOption;
    }

}
