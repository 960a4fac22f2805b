/*
 * Describes one offer type listed in a FyberOffer, giving a readable label and the numeric id
 * taken from "offer_type_id".
 */
package com.melrolor.rewardscore.nativeads.fyberNative.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FyberOfferType implements Serializable{

    public String readable;
    public @SerializedName("offer_type_id") int offerTypeId;

    @Override
    public String toString(){
        return "FyberOfferType: [readable = "+readable+", offerTypeId = "+offerTypeId+"]";
    }
}
