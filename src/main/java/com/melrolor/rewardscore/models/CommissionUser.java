package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * The referred user whose earning paid a commission.
 */
public class CommissionUser implements Serializable {
    public int id;
    public String first_name;
    public String picture;
    public String gender;

    public int getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getPicture() {
        return picture;
    }

    public String getGender() {
        return gender;
    }
}
