package com.melrolor.rewardscore.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A leaderboard page: its key (used to fetch further rows), its country (none for worldwide),
 * first rows, paging and the current user's own row.
 */
public class Leaderboard implements Serializable {
    public String page;
    public String country_code;
    public ArrayList<LeaderboardUser> users;
    public Paging paging;
    public LeaderboardUser current_user;

    public String getPage() {
        return page;
    }

    public String getCountry_code() {
        return country_code;
    }

    public ArrayList<LeaderboardUser> getUsers() {
        return users;
    }

    public Paging getPaging() {
        return paging;
    }

    public LeaderboardUser getCurrent_user() {
        return current_user;
    }
}
