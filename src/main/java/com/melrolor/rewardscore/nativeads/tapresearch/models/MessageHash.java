/*
 * Holder of min, max and currency values nested in a TapOffer, with plain accessors.
 */
package com.melrolor.rewardscore.nativeads.tapresearch.models;

public class MessageHash {

    /**
     * min and max are kept as strings; nothing here parses or compares them, so any ordering check
     * falls to the caller.
     */
    public String min;
    public String max;
    public String currency;

    public String getCurrency() {
        return currency;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "MessageHash [min = " + min + ", max = " + max + ", currency = " + currency + "]";
    }
}
