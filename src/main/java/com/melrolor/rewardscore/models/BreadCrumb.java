/*
 * Pairs a Gson-mapped "timestamp" value with a type string; there are no setters, but both fields
 * are public and writable.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

public class BreadCrumb {
    @SerializedName("timestamp")
    public long timeStamp;
    public String type;

    public BreadCrumb(long timeStamp, String type) {
        this.timeStamp = timeStamp;
        this.type = type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }
}
