/*
 * Describes an offer category as a HomeOffers entry, filled by Gson or by one of two constructors.
 * Offer compares categories by id or by name and passes flag to AppUtils2.hasFlag to decide
 * hiding. clone rebuilds a copy through the seven-argument constructor.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferCategory extends HomeOffers implements Serializable {

    public boolean active;
    public boolean haveMoreOptions;
    /**
     * Read from the JSON key flags; Offer.hideCategory tests it with the value 1.
     */
    @SerializedName("flags")
    public int flag;
    public int id;
    public String name;
    public int order;
    public String title;

    /**
     * Sets only id and name; title stays null, order and flag stay 0, and both booleans stay
     * false.
     */
    public OfferCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHaveMoreOptions() {
        return haveMoreOptions;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHaveMoreOptions(boolean haveMoreOptions) {
        this.haveMoreOptions = haveMoreOptions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists every field except haveMoreOptions.
     */
    @Override
    public String toString() {
        return "OfferCategory{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", title=" + title +
                ", flag=" + flag +
                ", active=" + active +
                '}';
    }

    /**
     * Copies all seven fields through the full constructor; the name and title Strings are shared
     * references.
     */
    @Override
    public OfferCategory clone() throws CloneNotSupportedException {
        return new OfferCategory(id, name, title, order, flag, active, haveMoreOptions);
    }

    public OfferCategory(int id, String name, String title, int order, int flag, boolean active, boolean haveMoreOptions) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.order = order;
        this.flag = flag;
        this.active = active;
        this.haveMoreOptions = haveMoreOptions;
    }

}
