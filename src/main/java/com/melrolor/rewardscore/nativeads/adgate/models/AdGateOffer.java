/*
 * Holds one AdGate offer as Gson fills it from JSON, mapping snake_case keys through
 * @SerializedName and matching the other keys by field name. getCategoryId reduces the free-text
 * categories list to a single integer code, and clone builds a field-by-field copy through the
 * setters. Every field is public, so callers can read and write it directly or through the getters
 * and setters.
 */
package com.melrolor.rewardscore.nativeads.adgate.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Native offer for AdGate
 */
public class AdGateOffer {

    public String anchor;
    public ArrayList<String> categories;
    public @SerializedName("click_url") String clickUrl;
    public @SerializedName("confirmation_time") String confirmationTime;
    public String description;
    public @SerializedName("icon_url") String iconUrl;
    public int id;
    public double points;
    public int promotionalPoints;
    public @SerializedName("rank_easiest") int rankEasiest;
    public String requirements;
    public String type;
    public boolean web2mobile;

    public String getAnchor() {
        return anchor;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    /**
     * Only checks whether the list is empty and whether it contains the exact, case-sensitive
     * string "Apps". For example, ["Games","Apps"] gives 2, ["Games"] gives 6, and a null or empty
     * list gives 4.
     */
    public int getCategoryId() {
        // The null check comes first, so an offer whose JSON had no categories key still gets 4
        // instead of throwing.
        if(categories != null && !categories.isEmpty()){
            if(categories.contains("Apps")) return 2;
            return 6;
        }

        return 4;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getConfirmationTime() {
        return confirmationTime;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public double getPoints() {
        return points;
    }

    public int getPromotionalPoints() {
        return promotionalPoints;
    }

    public int getRankEasiest() {
        return rankEasiest;
    }

    public String getRequirements() {
        return requirements;
    }

    public String getType() {
        return type;
    }

    public boolean getWeb2mobile() {
        return web2mobile;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setConfirmationTime(String confirmationTime) {
        this.confirmationTime = confirmationTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public void setPromotionalPoints(int promotionalPoints) {
        this.promotionalPoints = promotionalPoints;
    }

    public void setRankEasiest(int rankEasiest) {
        this.rankEasiest = rankEasiest;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeb2mobile(boolean web2mobile) {
        this.web2mobile = web2mobile;
    }

    /**
     * Copies through the setters into a new instance instead of calling super.clone(), and never
     * actually throws the declared exception. The categories list is shared by reference, so
     * changing the copy's list also changes the original's.
     */
    @Override
    public AdGateOffer clone() throws CloneNotSupportedException {
        AdGateOffer copy = new AdGateOffer();
        copy.setId(this.id);
        copy.setCategories(this.categories);
        copy.setClickUrl(this.clickUrl);
        copy.setAnchor(this.anchor);
        copy.setConfirmationTime(this.confirmationTime);
        copy.setDescription(this.description);
        copy.setIconUrl(this.iconUrl);
        copy.setPoints(this.points);
        copy.setPromotionalPoints(this.promotionalPoints);
        copy.setRequirements(this.requirements);
        copy.setType(this.type);
        copy.setRankEasiest(this.rankEasiest);
        copy.setWeb2mobile(this.web2mobile);
        return copy;
    }
}
