/*
 * Holds server metadata read by Gson (error, feature restrictions, request time and server time)
 * and keeps one shared copy in the static instance field. getInstance creates a placeholder from
 * the local clock on first use. updateInstance swaps in a new copy and writes two derived values
 * to AppPrefs: the clock offset and the restriction list as JSON. isServerTimeUpdated becomes true
 * after an offset write and otherwise changes only through its setter.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.LogTags;
import unnamed.Logger2;

public class MetaData {

    /**
     * Shared copy read by the static update methods; it stays null until getInstance or
     * updateInstance sets it.
     */
    public static MetaData instance;
    public static boolean isServerTimeUpdated;
    public Error error;
    @SerializedName("feature_restrictions")
    public ArrayList<FeatureRestriction> featureRestrictions = new ArrayList<>();
    @SerializedName("request_time")
    public double requestTime;
    @SerializedName("server_time")
    public long serverTime;

    public MetaData(long serverTime) {
        this.serverTime = serverTime;
    }

    public static MetaData getInstance() {

        if (instance == null) {

            instance = new MetaData(AppUtils2.currentTimeMillis());
        }
        return instance;
    }

    public static boolean isServerTimeUpdated() {
        return isServerTimeUpdated;
    }

    public static void setIsServerTimeUpdated(boolean isServerTimeUpdated) {
        MetaData.isServerTimeUpdated = isServerTimeUpdated;
    }

    /**
     * Serializes the list of the current static instance, so instance must already be set or this
     * throws NullPointerException.
     */
    public static void updateFeatureRestrictions() {
        AppPrefs.setFeatureRestrictions(new Gson().toJson(instance.getFeatureRestrictions()));
    }

    /**
     * The field is assigned before the two updates because both read the static instance, not the
     * argument; a null argument makes them throw NullPointerException.
     */
    public static void updateInstance(MetaData instance) {

        MetaData.instance = instance;
        updateServerTimeDifference();
        updateFeatureRestrictions();
    }

    /**
     * serverTime is multiplied by 1000, so it is treated as seconds: a local clock of 10,000 ms
     * and a server time of 5 s store a difference of 5,000.
     */
    public static void updateServerTimeDifference() {

        // Offset of the local clock from the server clock, in milliseconds
        long serverTimeDifference = AppUtils2.currentTimeMillis() - instance.getServerTime() * 1000L;
        AppPrefs.setServerTimeDifference(serverTimeDifference);
        isServerTimeUpdated = true;
        Logger2.log(LogTags.TAG, "Server time updated " + serverTimeDifference);
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public ArrayList<FeatureRestriction> getFeatureRestrictions() {
        return featureRestrictions;
    }

    public void setFeatureRestrictions(ArrayList<FeatureRestriction> featureRestrictions) {
        this.featureRestrictions = featureRestrictions;
    }

    public double getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(double requestTime) {
        this.requestTime = requestTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "serverTime=" + serverTime +
                ", error=" + error +
                ", requestTime=" + requestTime +
                ", featureRestrictions=" + featureRestrictions +
                '}';
    }
}
