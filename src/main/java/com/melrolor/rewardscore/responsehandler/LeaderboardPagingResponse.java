/*
 * Holds one page of leaderboard users and its paging details, read from the Gson keys data and
 * paging.
 */
package com.melrolor.rewardscore.responsehandler;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.LeaderboardUser;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

public class LeaderboardPagingResponse {

    /**
     * Starts as null, so when the reply has no data key, the getter returns null rather than an
     * empty list.
     */
    @SerializedName("data")
    public ArrayList<LeaderboardUser> leaderboardUsers = null;
    @SerializedName("paging")
    public Paging paging;

    public ArrayList<LeaderboardUser> getLeaderboardUsers() {
        return leaderboardUsers;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setLeaderboardUsers(ArrayList<LeaderboardUser> leaderboardUsers) {
        this.leaderboardUsers = leaderboardUsers;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
