package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * One step of a payout's life: 1 created ... 3 fulfilled, 4/5 failed.
 */
public class State implements Serializable {
    public int state;
    public String state_name;
    public int created_at;

    public int getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }

    public int getCreated_at() {
        return created_at;
    }
}
