package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * The offer network a native offer comes from.
 */
public class Network implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
