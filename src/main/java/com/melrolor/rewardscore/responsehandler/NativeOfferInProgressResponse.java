/*
 * Holds one page of in-progress native offers with its paging details, through public fields and
 * plain getters and setters.
 */
package com.melrolor.rewardscore.responsehandler;

import com.melrolor.rewardscore.models.NativeOfferInProgress;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

public class NativeOfferInProgressResponse
{
    public ArrayList<NativeOfferInProgress> data;
    public Paging paging;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here too.
     */
    public ArrayList<NativeOfferInProgress> getData()
    {
        return data;
    }

    public Paging getPaging()
    {
        return paging;
    }

    public void setData(ArrayList<NativeOfferInProgress> data)
    {
        this.data = data;
    }

    public void setPaging(Paging paging)
    {
        this.paging = paging;
    }
}
