/*
 * Holds the top native offers and a flag, from the live_offers_loaded key, telling whether live
 * offers were loaded.
 */
package com.melrolor.rewardscore.responsehandler;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.nativeoffers.TopNativeOffer;

import java.util.ArrayList;

public class TopNativeOffersResponse
{
    /**
     * Has no annotation, so Gson reads it from the key data, which matches the field name.
     */
    public ArrayList<TopNativeOffer> data;
    @SerializedName("live_offers_loaded")
    public boolean liveOffersLoaded;

    public ArrayList<TopNativeOffer> getData()
    {
        return data;
    }

    public boolean isLiveOffersLoaded()
    {
        return liveOffersLoaded;
    }

    public void setData(ArrayList<TopNativeOffer> data)
    {
        this.data = data;
    }

    public void setLiveOffersLoaded(boolean liveOffersLoaded)
    {
        this.liveOffersLoaded = liveOffersLoaded;
    }
}
