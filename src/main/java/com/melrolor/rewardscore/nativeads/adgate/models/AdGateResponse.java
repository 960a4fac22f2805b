/*
 * Wraps one AdGate offers reply, pairing the status string with the AdGateOffer list in data,
 * which stays null until it is set or filled.
 */
package com.melrolor.rewardscore.nativeads.adgate.models;

import java.util.ArrayList;

/**
 * AdGate Native Offers Wrapper
 */
public class AdGateResponse {
    public ArrayList<AdGateOffer> data;
    public String status;

    public ArrayList<AdGateOffer> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ArrayList<AdGateOffer> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
