/*
 * Groups one OfferCategory with its OfferOption list, compares two groups by ids or by names, and
 * deep-copies them with clone. hideCategory, in both its static and instance forms, passes the
 * category flag and the value 1 to AppUtils2.hasFlag.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AppUtils2;

// Containing OfferCategory and Inner Options
public class Offer implements Serializable {

    public OfferCategory category;
    public ArrayList<OfferOption> options;

    public static boolean hideCategory(OfferCategory category) {
        return AppUtils2.hasFlag(category.getFlag(), 1);
    }

    public boolean areContentsTheSame(Offer offer) {

        return equals(offer, true);
    }

    public boolean areItemsTheSame(Offer offer) {

        return equals(offer, false);
    }

    /**
     * With checkContent true it compares the category names and then the option names; otherwise
     * it compares the category ids and then the option ids. Lists must match in size and order, so
     * options [A, B] and [B, A] are unequal. A null category, options list or name throws
     * NullPointerException.
     */
    public boolean equals(Offer offer, boolean checkContent) {
        if (checkContent) {
            // compare names
            if (!getCategory().getName().equals(offer.getCategory().getName())) {
                return false;
            }
        } else {
            // compare ids
            if (getCategory().getId() != offer.getCategory().getId()) {
                return false;
            }
        }


        if (options.size() != offer.getOptions().size()) return false;
        for (int i = 0; i < options.size(); i++) {
            OfferOption old = options.get(i);
            OfferOption New = offer.getOptions().get(i);

            if (checkContent) {
                if (!old.getName().equals(New.getName()))
                    return false;
            } else {
                if (old.getId() != New.getId()) return false;
            }
        }
        return true;
    }

    public OfferCategory getCategory() {
        return category;
    }

    public ArrayList<OfferOption> getOptions() {
        return options;
    }

    public void setCategory(OfferCategory category) {
        this.category = category;
    }

    public void setOptions(ArrayList<OfferOption> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "Offer{" +
                "category=" + category +
                ", options=" + options +
                '}';
    }

    /**
     * Clones the category and each option into a new list, so changes to the copy's list or its
     * elements leave this object unchanged. A null category or options list throws
     * NullPointerException.
     */
    @Override
    public Offer clone() throws CloneNotSupportedException {
        Offer offer = new Offer();
        offer.setCategory(category.clone());
        ArrayList<OfferOption> options = new ArrayList<>();
        for (OfferOption offerOption : this.options) {
            options.add(offerOption.clone());
        }
        offer.setOptions(options);
        return offer;
    }

    public boolean hideCategory() {
        return AppUtils2.hasFlag(getCategory().getFlag(), 1);
    }
}
