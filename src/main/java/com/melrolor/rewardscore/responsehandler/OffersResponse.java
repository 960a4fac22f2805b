/*
 * Pairs a list of offers with a user record, through public fields and plain accessors.
 */
package com.melrolor.rewardscore.responsehandler;

import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;

public class OffersResponse
{
    public ArrayList<Offer> data;
    public User user;

    /**
     * Reads the field named data, which the accessor calls offers.
     */
    public ArrayList<Offer> getOffers()
    {
        return data;
    }

    public User getUser()
    {
        return user;
    }

    public void setOffers(ArrayList<Offer> data)
    {
        this.data = data;
    }

    public void setUser(User user)
    {
        this.user = user;
    }
}
