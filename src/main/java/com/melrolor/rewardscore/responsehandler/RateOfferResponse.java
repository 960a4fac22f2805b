/*
 * Carries a success flag and offer statistics from rating an offer, with the statistics read from
 * the offer_statistics key.
 */
package com.melrolor.rewardscore.responsehandler;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.OfferStatistics;

public class RateOfferResponse
{
    /**
     * This is a primitive, so a reply without this key leaves it false.
     */
    public boolean success;
    @SerializedName("offer_statistics")
    public OfferStatistics offerStatistics;

    public OfferStatistics getOfferStatistics()
    {
        return offerStatistics;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setOfferStatistics(OfferStatistics offerStatistics)
    {
        this.offerStatistics = offerStatistics;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    /**
     * Concatenation prints a null offerStatistics as the text null, e.g.
     * RateOfferResponse{success=false, offerStatistics=null}.
     */
    @Override
    public String toString()
    {
        return "RateOfferResponse{" +
                "success=" + success +
                ", offerStatistics=" + offerStatistics +
                '}';
    }
}
