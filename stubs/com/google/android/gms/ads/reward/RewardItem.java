package com.google.android.gms.ads.reward;

/**
 * Stands in for the Google Mobile Ads RewardItem: a reward's type and amount.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
