package com.adscendmedia.sdk.rest.response;

/** Stands in for the AdscendMedia SDK profile-details response: currency and survey settings. */
public class ADProfileResponse {
    public Customization customization;
    public String currencyName;
    public boolean showCurrency;
    public boolean isProfileSurveys;

    /** The profile's look settings, parsed by Gson. */
    public static class Customization {
    }
}
