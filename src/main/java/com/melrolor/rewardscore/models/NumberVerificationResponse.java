/*
 * Wraps the data array of a number-verification reply as a list of NumberVerification entries.
 */
package com.melrolor.rewardscore.models;

import java.util.ArrayList;

public class NumberVerificationResponse {

    public ArrayList<NumberVerification> data;

    public NumberVerificationResponse(ArrayList<NumberVerification> data) {
        this.data = data;
    }

    public ArrayList<NumberVerification> getData() {
        return data;
    }

    public void setData(ArrayList<NumberVerification> data) {
        this.data = data;
    }
}
