/*
 * Carries a success flag and resend details for a verification code, with the details read from
 * the resend_info key by Gson.
 */
package com.melrolor.rewardscore.responsehandler;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.ResendInfo;

public class ResendCodeVerificationResponse
{
    @SerializedName("resend_info")
    public ResendInfo resendInfo;
    /**
     * Defaults to false when the reply omits it.
     */
    public boolean success;

    public ResendInfo getResendInfo()
    {
        return resendInfo;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setResendInfo(ResendInfo resendInfo)
    {
        this.resendInfo = resendInfo;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }
}
