/*
 * Holds the low- and high-resolution image references for a FyberOffer, and is serializable along
 * with it.
 */
package com.melrolor.rewardscore.nativeads.fyberNative.models;

import java.io.Serializable;

public class Thumbnail implements Serializable{

    public String lowres;
    public String hires;

    @Override
    public String toString(){
        return "Thumbnail [lowres = "+lowres+", hires = "+hires+"]";
    }
}
