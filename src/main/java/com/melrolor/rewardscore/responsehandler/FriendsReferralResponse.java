/*
 * Holds one page of friend referral entries with its paging details, using public fields and
 * accessors that have no logic of their own.
 */
package com.melrolor.rewardscore.responsehandler;

import com.melrolor.rewardscore.models.FriendsReferral;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

public class FriendsReferralResponse
{
    public ArrayList<FriendsReferral> data;
    public Paging paging;

    public Paging getPaging()
    {
        return paging;
    }

    /**
     * Reads the field named data, not a field named after the accessor.
     */
    public ArrayList<FriendsReferral> getReferralData()
    {
        return data;
    }

    public void setPaging(Paging paging)
    {
        this.paging = paging;
    }

    public void setReferralData(ArrayList<FriendsReferral> data)
    {
        this.data = data;
    }
}
