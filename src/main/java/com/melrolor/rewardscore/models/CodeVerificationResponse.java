/*
 * Carries the result of a code verification: a success flag, a user and an offer option read from
 * the JSON key "earn_option". Only the implicit no-argument constructor exists, so the fields stay
 * null or false until they are set.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class CodeVerificationResponse {
    @SerializedName("earn_option")
    public OfferOption offerOption;
    public User user;
    public boolean success;

    public OfferOption getOfferOption() {
        return offerOption;
    }

    public User getUser() {
        return user;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOfferOption(OfferOption offerOption) {
        this.offerOption = offerOption;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
