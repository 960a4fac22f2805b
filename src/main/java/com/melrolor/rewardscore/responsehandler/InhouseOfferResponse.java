/*
 * Carries the parts of an in-house offer reply: the earnings record, the offer option and the
 * user. Gson annotations bind each one to a snake_case JSON key.
 */
package com.melrolor.rewardscore.responsehandler;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.Earnings;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;

public class InhouseOfferResponse
{
    @SerializedName("earn_data")
    public Earnings earnData;
    /**
     * The key earn_option binds to offerOption, so renaming the field keeps the mapping, but
     * editing the annotation string breaks it.
     */
    @SerializedName("earn_option")
    public OfferOption offerOption;
    @SerializedName("user")
    public User user;

    public Earnings getEarnData()
    {
        return earnData;
    }

    public OfferOption getOfferOption()
    {
        return offerOption;
    }

    public User getUser()
    {
        return user;
    }

    public void setEarnData(Earnings earnData)
    {
        this.earnData = earnData;
    }

    public void setOfferOption(OfferOption offerOption)
    {
        this.offerOption = offerOption;
    }

    public void setUser(User user)
    {
        this.user = user;
    }
}
