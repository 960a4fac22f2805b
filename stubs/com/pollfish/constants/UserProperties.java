// Stand-in for the Pollfish survey SDK's user properties (the SDK is not built here).
package com.pollfish.constants;

import java.util.HashMap;

/**
 * Properties of the user that surveys are targeted by.
 */
public class UserProperties {

    public final HashMap<String, String> values = new HashMap<>();

    public UserProperties setGender(String gender) {
        values.put("gender", gender);
        return this;
    }

    public String getGender() {
        return values.get("gender");
    }
}
