/*
 * Pairs one OfferCategory with the NativeOffer list grouped under it; the setters store the given
 * list reference as it is, and both fields stay null until set.
 */
package com.melrolor.rewardscore.models.nativeoffers;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.OfferCategory;

import java.util.ArrayList;

public class TopNativeOffer {
    public OfferCategory category;
    public ArrayList<NativeOffer> offers;

    public OfferCategory getCategory() {
        return category;
    }

    public ArrayList<NativeOffer> getOffers() {
        return offers;
    }

    public void setCategory(OfferCategory category) {
        this.category = category;
    }

    public void setOffers(ArrayList<NativeOffer> offers) {
        this.offers = offers;
    }
}
