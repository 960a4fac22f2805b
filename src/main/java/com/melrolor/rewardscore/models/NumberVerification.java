/*
 * Gson model for a number-verification result: whether an SMS was sent, the user, and an
 * OfferOption read from earn_option.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class NumberVerification {
    /**
     * Has no SerializedName, so Gson matches the JSON key sms_sent by the field name.
     */
    public boolean sms_sent;
    public User user;
    @SerializedName("earn_option")
    public OfferOption offerOption;

    public NumberVerification(boolean sms_sent) {
        this.sms_sent = sms_sent;
    }

    public OfferOption getOfferOption() {
        return offerOption;
    }

    public User getUser() {
        return user;
    }

    public boolean isSms_sent() {
        return sms_sent;
    }

    public void setOfferOption(OfferOption offerOption) {
        this.offerOption = offerOption;
    }

    public void setSms_sent(boolean sms_sent) {
        this.sms_sent = sms_sent;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
