/*
 * Holds a leaderboard, the current country and the list of selectable countries, with Gson
 * annotations binding each field to a JSON key.
 */
package com.melrolor.rewardscore.responsehandler;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.Leaderboard;

import java.util.ArrayList;

public class LeaderboardResponse {

    @SerializedName("leaderboard")
    public Leaderboard leaderboard;
    /**
     * Filled from the current_country key; the Java name is camelCase while the key is snake_case.
     */
    @SerializedName("current_country")
    public Geo currentCountry;
    /**
     * Stays null if the countries key is absent.
     */
    @SerializedName("countries")
    public ArrayList<Geo> countries = null;

    public ArrayList<Geo> getCountries() {
        return countries;
    }

    public Geo getCurrentCountry() {
        return currentCountry;
    }

    public Leaderboard getLeaderboard() {
        return leaderboard;
    }

    public void setCountries(ArrayList<Geo> countries) {
        this.countries = countries;
    }

    public void setCurrentCountry(Geo currentCountry) {
        this.currentCountry = currentCountry;
    }

    public void setLeaderboard(Leaderboard leaderboard) {
        this.leaderboard = leaderboard;
    }
}
