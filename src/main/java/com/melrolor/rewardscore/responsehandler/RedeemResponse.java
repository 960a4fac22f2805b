/*
 * Holds a list of redeem entries, a list of geos, a default geo, and disclaimer and conditions
 * text. Implementing Serializable lets an instance go through Java serialization.
 */
package com.melrolor.rewardscore.responsehandler;

import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.Redeem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Writing an instance succeeds only if every Redeem and Geo it holds is serializable as well;
 * otherwise ObjectOutputStream throws NotSerializableException.
 */
public class RedeemResponse implements Serializable
{
    public ArrayList<Redeem> data;
    public ArrayList<Geo> geos;
    public Geo default_geo;
    public String disclaimer;
    public String conditions;

    public String getConditions()
    {
        return conditions;
    }

    public Geo getDefault_geo()
    {
        return default_geo;
    }

    public String getDisclaimer()
    {
        return disclaimer;
    }

    public ArrayList<Geo> getGeos()
    {
        return geos;
    }

    public ArrayList<Redeem> getRedeems()
    {
        return data;
    }

    public void setConditions(String conditions)
    {
        this.conditions = conditions;
    }

    /**
     * Setter for data, the list that getRedeems returns.
     */
    public void setData(ArrayList<Redeem> data)
    {
        this.data = data;
    }

    public void setDefault_geo(Geo default_geo)
    {
        this.default_geo = default_geo;
    }

    public void setDisclaimer(String disclaimer)
    {
        this.disclaimer = disclaimer;
    }

    public void setGeos(ArrayList<Geo> geos)
    {
        this.geos = geos;
    }

    /**
     * Wraps the two strings in quotes, so a null disclaimer prints as disclaimer='null'.
     */
    @Override
    public String toString()
    {
        return "RedeemResponse{" +
                "data=" + data +
                ", geos=" + geos +
                ", default_geo=" + default_geo +
                ", disclaimer='" + disclaimer + '\'' +
                ", conditions='" + conditions + '\'' +
                '}';
    }
}
