/*
 * Holds one page of payout entries with its paging details, using public fields plus getters and
 * setters with no logic.
 */
package com.melrolor.rewardscore.responsehandler;

import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.Payout;

import java.util.ArrayList;

public class PayoutResponse
{
    public ArrayList<Payout> data;
    public Paging paging;

    public Paging getPaging()
    {
        return paging;
    }

    public ArrayList<Payout> getPayoutData()
    {
        return data;
    }

    public void setPaging(Paging paging)
    {
        this.paging = paging;
    }

    /**
     * Sets the field named data, which getPayoutData returns.
     */
    public void setPayoutData(ArrayList<Payout> data)
    {
        this.data = data;
    }
}
