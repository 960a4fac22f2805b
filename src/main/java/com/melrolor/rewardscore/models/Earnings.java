package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One earning of the user: a completion or a commission, with the earn option it came from.
 */
public class Earnings implements Serializable {
    public String type;
    public int coins_amount;
    public String offer_id;
    public int earn_option_id;
    @SerializedName("earn_option")
    public OfferOption earnOption;
    public CommissionUser commission_user;
    public boolean reversal;
    public int created_at;
    public int updated_at;

    public String getType() {
        return type;
    }

    public int getCoins_amount() {
        return coins_amount;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public int getEarn_option_id() {
        return earn_option_id;
    }

    public OfferOption getEarnOption() {
        return earnOption;
    }

    public CommissionUser getCommission_user() {
        return commission_user;
    }

    public boolean isReversal() {
        return reversal;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }
}
