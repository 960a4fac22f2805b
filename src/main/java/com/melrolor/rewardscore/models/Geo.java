package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * A country or region: its code, its name and its phone country code.
 */
public class Geo implements Serializable {
    public String country_code;
    public String region_code;
    public String region_name;

    public Geo(String region_code) {
        this.region_code = region_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getRegion_name() {
        return region_name;
    }
}
