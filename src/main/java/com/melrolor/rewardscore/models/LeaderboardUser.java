package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * One row of a leaderboard: the user's rank and the coins that placed them there.
 */
public class LeaderboardUser implements Serializable {
    public int id;
    public int rank;
    public String name;
    public String first_name;
    public String picture;
    public String gender;
    public String country;
    public double coins_total;

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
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

    public String getCountry() {
        return country;
    }

    public double getCoins_total() {
        return coins_total;
    }
}
