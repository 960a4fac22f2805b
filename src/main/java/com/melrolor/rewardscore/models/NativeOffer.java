/*
 * Describes one offer as read from JSON by Gson, with several fields taken from snake_case keys,
 * and it can be passed on as a Serializable or placed among HomeOffers. Besides plain accessors,
 * it derives a notification key from the network and offer ids and reports a monetization flag
 * through AppUtils2.hasFlag. clone builds a partial copy. The two nested callback interfaces hand
 * either a list of these offers or a TopNativeOffersResponse to the code that requested them.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.responsehandler.TopNativeOffersResponse;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AppUtils2;

public class NativeOffer extends HomeOffers implements Serializable, Cloneable {

    @SerializedName("category_id")
    public int categoryId;
    @SerializedName("call_to_action")
    public OfferAction offerAction;
    @SerializedName("coins_amount")
    public double coinsAmount;
    public String description;
    public int flags;
    public String icon;
    public String id;
    public String instructions;
    public String name;
    /**
     * Filled from the JSON key network_id.
     */
    @SerializedName("network_id")
    public String networkName;
    @Deprecated
    public String supportUrl;
    public int subCategoryId;
    public Network network;
    /**
     * Filled from the JSON key offer_link.
     */
    @SerializedName("offer_link")
    public String clickUrl;
    public int order;
    public boolean active;
    public String type;
    @SerializedName("rating_info")
    public OfferRatingInfo ratingInfo;
    /**
     * Read from updated_at as an int; clone does not carry it over.
     */
    @SerializedName("updated_at")
    public int updatedAt;

    /**
     * Sets only these five fields; all others keep Java defaults (null, 0, false) until a setter
     * or Gson fills them.
     */
    public NativeOffer(Network network, String networkName, String clickUrl, String supportUrl, int subCategoryId) {
        this.clickUrl = clickUrl;
        this.networkName = networkName;
        this.supportUrl = supportUrl;
        this.network = network;
        this.subCategoryId = subCategoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public double getCoinsAmount() {
        return coinsAmount;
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

    public String getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public Network getNetwork() {
        return network;
    }

    public String getNetworkName() {
        return networkName;
    }

    public OfferAction getOfferAction() {
        return offerAction;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Joins the network id and this offer's id with an underscore; a network id n1 and an offer id
     * 42 give n1_42. A null network throws NullPointerException.
     */
    public String getPrefNotificationId() {
        return getNetwork().getId() + "_" + getId();
    }

    public OfferRatingInfo getRatingInfo() {
        return ratingInfo;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public String getType() {
        return type;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Passes flags and the value 32 to AppUtils2.hasFlag; the answer depends entirely on that
     * helper.
     */
    public boolean isMonetizedOffer() {
        return AppUtils2.hasFlag(getFlags(), 32);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCoinsAmount(double coinsAmount) {
        this.coinsAmount = coinsAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setOfferAction(OfferAction offerAction) {
        this.offerAction = offerAction;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRatingInfo(OfferRatingInfo ratingInfo) {
        this.ratingInfo = ratingInfo;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Builds a new object instead of calling super.clone, so nothing here actually throws
     * CloneNotSupportedException. The network reference is shared, not copied, and type is set to
     * native_offer whatever this object holds. flags, offerAction, ratingInfo and updatedAt stay
     * at their defaults, so the copy's flags are 0.
     */
    @Override
    public NativeOffer clone() throws CloneNotSupportedException {
        NativeOffer offer = new NativeOffer(network, networkName, clickUrl, supportUrl, subCategoryId);
        offer.setId(getId());
        offer.setType("native_offer");
        offer.setName(getName());
        offer.setDescription(getDescription());
        offer.setInstructions(getInstructions());
        offer.setIcon(getIcon());
        offer.setNetwork(getNetwork());
        offer.setCategoryId(getCategoryId());
        offer.setCoinsAmount(getCoinsAmount());
        offer.setClickUrl(getClickUrl());
        offer.setOrder(getOrder());
        offer.setSubCategoryId(getSubCategoryId());
        offer.setActive(isActive());
        return offer;
    }

    /**
     * Implemented by callers that want the list of offers handed back to them.
     */
    public interface GetNativeOffersCallback {
        public void onOfferReceived(ArrayList<NativeOffer> offers);
    }

    /**
     * Same pattern, but the caller receives a TopNativeOffersResponse.
     */
    public interface GetTopNativeOfferCallback {
        public void onOfferReceived(TopNativeOffersResponse topNativeOffersResponse);
    }

}
