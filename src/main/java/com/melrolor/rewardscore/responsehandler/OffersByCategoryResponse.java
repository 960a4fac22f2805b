/*
 * Holds one page of native offers in a category along with its paging details, with no logic
 * beyond getters and setters.
 */
package com.melrolor.rewardscore.responsehandler;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

public class OffersByCategoryResponse
{
    public ArrayList<NativeOffer> data;
    public Paging paging;

    public ArrayList<NativeOffer> getData()
    {
        return data;
    }

    public Paging getPaging()
    {
        return paging;
    }

    /**
     * Stores the given list as it is, null included.
     */
    public void setData(ArrayList<NativeOffer> data)
    {
        this.data = data;
    }

    public void setPaging(Paging paging)
    {
        this.paging = paging;
    }
}
