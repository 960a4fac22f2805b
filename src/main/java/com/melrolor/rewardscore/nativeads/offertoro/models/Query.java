/*
 * Plain holder of platform, app id, country and pubid, carried by ToroRootObject next to its
 * response and error. It has no SerializedName annotations, so any Gson binding uses these field
 * names as the JSON keys.
 */
package com.melrolor.rewardscore.nativeads.offertoro.models;

public class Query {
    public String platform;

    /**
     * Primitive int, so it reads 0 rather than null when unset.
     */
    public int appid;

    public String country;

    public String pubid;

    public int getAppid() {
        return appid;
    }

    public String getCountry() {
        return country;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPubid() {
        return pubid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPubid(String pubid) {
        this.pubid = pubid;
    }

    @Override
    public String toString() {
        return "Query [platform = " + platform + ", appid = " + appid + ", country = " + country + ", pubid = " + pubid + "]";
    }
}
