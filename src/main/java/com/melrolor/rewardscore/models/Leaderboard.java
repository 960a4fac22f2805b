package com.melrolor.rewardscore.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A leaderboard page: its key (used to fetch further rows), title, first rows, paging and the
 * current user's own row.
 */
public class Leaderboard implements Serializable {
    public String page;
    public String title;
    public ArrayList<LeaderboardUser> data;
    public Paging paging;
    public LeaderboardUser current_user;

    public String getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<LeaderboardUser> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }

    public LeaderboardUser getCurrent_user() {
        return current_user;
    }
}
