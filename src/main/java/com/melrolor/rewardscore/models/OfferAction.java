/*
 * Serializable holder for a call-to-action label and its disclaimer text; NativeOffer reads it
 * from the call_to_action key.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;

public class OfferAction implements Serializable {

    public String disclaimer;
    public String label;

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getLabel() {
        return label;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
