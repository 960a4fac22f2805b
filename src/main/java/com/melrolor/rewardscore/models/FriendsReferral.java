package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * A friend who joined with the user's referral code, and the coins the user earned through them.
 */
public class FriendsReferral implements Serializable {
    public int id;
    public String first_name;
    public String last_name;
    public String picture;
    public String gender;
    public double coins_earned;
    public int created_at;

    public int getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPicture() {
        return picture;
    }

    public String getGender() {
        return gender;
    }

    public double getCoins_earned() {
        return coins_earned;
    }

    public int getCreated_at() {
        return created_at;
    }
}
