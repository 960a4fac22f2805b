package com.melrolor.rewardscore.models;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Feeds two native offer lists to DiffUtil. A null entry is the loading row: it only matches
 * another null entry.
 */
public class DiffCallback extends DiffUtil.Callback {
    public final ArrayList<NativeOffer> oldOffers;
    public final ArrayList<NativeOffer> newOffers;

    public DiffCallback(ArrayList<NativeOffer> oldOffers, ArrayList<NativeOffer> newOffers) {
        this.oldOffers = oldOffers;
        this.newOffers = newOffers;
    }

    @Override
    public int getOldListSize() {
        return oldOffers.size();
    }

    @Override
    public int getNewListSize() {
        return newOffers.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NativeOffer oldOffer = oldOffers.get(oldItemPosition);
        NativeOffer newOffer = newOffers.get(newItemPosition);
        if (oldOffer == null || newOffer == null)
            return oldOffer == newOffer;
        return Objects.equals(oldOffer.getId(), newOffer.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        NativeOffer oldOffer = oldOffers.get(oldItemPosition);
        NativeOffer newOffer = newOffers.get(newItemPosition);
        if (oldOffer == null || newOffer == null)
            return oldOffer == newOffer;
        return Objects.equals(oldOffer.getName(), newOffer.getName())
                && Objects.equals(oldOffer.getDescription(), newOffer.getDescription())
                && Objects.equals(oldOffer.getIcon(), newOffer.getIcon())
                && oldOffer.getCoinsAmount() == newOffer.getCoinsAmount();
    }
}
