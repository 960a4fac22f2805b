/*
 * Serializable grouping of one redeem option with its lists of denominations and geos. For Java
 * serialization to succeed, Denomination and Geo must also be Serializable. The setters store the
 * caller's lists by reference.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Redeem implements Serializable {
    public RedeemOptions option;
    public ArrayList<Denomination> denominations;
    public ArrayList<Geo> geos;

    public ArrayList<Denomination> getDenominations() {
        return denominations;
    }

    public ArrayList<Geo> getGeos() {
        return geos;
    }

    public RedeemOptions getOption() {
        return option;
    }

    public void setDenominations(ArrayList<Denomination> denominations) {
        this.denominations = denominations;
    }

    public void setGeos(ArrayList<Geo> geos) {
        this.geos = geos;
    }

    public void setOption(RedeemOptions option) {
        this.option = option;
    }

    @Override
    public String toString() {
        // The lists and the option print through their own toString, and a null prints as null.
        return "Redeem{" +
                "option=" + option +
                ", denominations=" + denominations +
                ", geos=" + geos +
                '}';
    }
}
