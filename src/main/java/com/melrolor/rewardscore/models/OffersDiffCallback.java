/*
 * Bridges two offer lists to DiffUtil's index-based callbacks. DiffUtil asks for both list sizes
 * and then compares positions in pairs. Each comparison takes the Offer at the old position and
 * passes it the Offer at the new position.
 */
package com.melrolor.rewardscore.models;

import java.util.ArrayList;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Feeds two offer lists to DiffUtil. The rules for "same item" and "same contents" live in Offer,
 * not here.
 */
public class OffersDiffCallback extends DiffUtil.Callback {
    public static final String TAG = "OffersDiffCallback";
    /**
     * Both lists are held by reference, not copied, so they must not change while DiffUtil is
     * computing.
     */
    public final ArrayList<Offer> oldOffers;
    public final ArrayList<Offer> newOffers;

    public OffersDiffCallback(ArrayList<Offer> oldOffers, ArrayList<Offer> newOffers) {
        this.oldOffers = oldOffers;
        this.newOffers = newOffers;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions stay below the sizes reported by getOldListSize and getNewListSize, so get
        // never goes out of range while the lists are unchanged.
        return oldOffers.get(oldItemPosition).areContentsTheSame(newOffers.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldOffers.get(oldItemPosition).areItemsTheSame(newOffers.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newOffers.size();
    }

    @Override
    public int getOldListSize() {
        return oldOffers.size();
    }
}
