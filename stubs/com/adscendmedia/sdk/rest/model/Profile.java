package com.adscendmedia.sdk.rest.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the AdscendMedia SDK user profile that the profile survey screens fill in. */
public class Profile {
    public String gender;
    public int highestEducationIndex = -1;
    public int maritalAnswerIndex = -1;

    /** The answers given so far, as the body of the create-profile request. */
    public JSONObject getProfileJSON(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("gender", gender);
        if (highestEducationIndex != -1) {
            json.put("education", highestEducationIndex);
        }
        if (maritalAnswerIndex != -1) {
            json.put("marital_status", maritalAnswerIndex);
        }
        return json;
    }
}
