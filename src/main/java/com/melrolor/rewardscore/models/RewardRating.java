/*
 * Serializable pair of a rating, kept as a String, and an enabled flag, with plain accessors.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;

public class RewardRating implements Serializable {
    public String rating;
    public boolean enabled;

    public String getRating() {
        return rating;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
