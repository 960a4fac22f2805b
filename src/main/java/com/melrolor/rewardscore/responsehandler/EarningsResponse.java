/*
 * Holds one page of earnings entries plus the paging details sent with it, through public fields
 * and plain accessors.
 */
package com.melrolor.rewardscore.responsehandler;

import com.melrolor.rewardscore.models.Earnings;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

public class EarningsResponse
{
    public ArrayList<Earnings> data;
    public Paging paging;

    /**
     * Returns the field named data, so the accessor name does not match the field.
     */
    public ArrayList<Earnings> getEarningsData()
    {
        return data;
    }

    public Paging getPaging()
    {
        return paging;
    }

    public void setEarningsData(ArrayList<Earnings> data)
    {
        this.data = data;
    }

    public void setPaging(Paging paging)
    {
        this.paging = paging;
    }
}
