/*
 * Gson-mapped resend state: whether a resend is allowed, plus two timing values under the keys
 * resend_at and resend_in. Unlike the other models here, it does not implement Serializable, so
 * Java serialization of it fails.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class ResendInfo {
    @SerializedName("can_resend")
    public boolean canResend;
    @SerializedName("resend_at")
    public long resendAt;
    /**
     * resendIn is an int while resendAt is a long. Nothing here derives one from the other.
     */
    @SerializedName("resend_in")
    public int resendIn;

    public long getResendAt() {
        return resendAt;
    }

    public int getResendIn() {
        return resendIn;
    }

    public boolean isCanResend() {
        return canResend;
    }

    public void setCanResend(boolean canResend) {
        this.canResend = canResend;
    }

    public void setResendAt(long resendAt) {
        this.resendAt = resendAt;
    }

    public void setResendIn(int resendIn) {
        this.resendIn = resendIn;
    }
}
