/*
 * Holds the app and placement details that come with Fyber offers, mapped by Gson from snake_case
 * keys. Unlike the offer models beside it, it does not implement Serializable.
 */
package com.melrolor.rewardscore.nativeads.fyberNative.models;

import com.google.gson.annotations.SerializedName;

public class Information {

    public @SerializedName("virtual_currency_sale_enabled") boolean virtualCurrencySaleEnabled;
    public @SerializedName("support_url") String supportUrl;
    public @SerializedName("placement_id") String placementId;
    /**
     * Has no annotation, so it reads the lowercase key "appid", as language and country read their
     * own names.
     */
    public int appid;
    public @SerializedName("virtual_currency") String virtualCurrency;
    public String language;
    public @SerializedName("app_name") String appName;
    public String country;

    @Override
    public String toString(){
        return "Information: [virtualCurrencySaleEnabled = "+virtualCurrencySaleEnabled+", supportUrl = "+supportUrl+", placementId = "+placementId+", appid = "+appid+", virtualCurrency = "+virtualCurrency+", language = "+language+", appName = "+appName+", country = "+country+"]";
    }
}
