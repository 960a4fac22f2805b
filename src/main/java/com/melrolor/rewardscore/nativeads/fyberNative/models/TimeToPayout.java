/*
 * Holds a FyberOffer's payout delay as a numeric amount alongside a readable text form of it.
 */
package com.melrolor.rewardscore.nativeads.fyberNative.models;

import java.io.Serializable;

public class TimeToPayout implements Serializable{

    public String readable;
    public int amount;

    @Override
    public String toString() {
        return "TimeToPayout [amount = "+amount+", readable = "+readable+"]";
    }
}
