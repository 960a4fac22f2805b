package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * A reward handed out with a fulfilled payout, e.g. a gift card code and its PIN.
 */
public class Rewards implements Serializable {
    public String type;
    public String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
