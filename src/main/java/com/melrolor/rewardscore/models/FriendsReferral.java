package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * A friend who joined with the user's referral code, and the coins the user earned through them.
 */
public class FriendsReferral implements Serializable {
    public int id;
    public String name;
    public String first_name;
    public String picture;
    public String gender;
    public double coins_amount;
    public int created_at;

    public int getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getGender() {
        return gender;
    }

    public double getCoins_amount() {
        return coins_amount;
    }

    public int getCreated_at() {
        return created_at;
    }
}
