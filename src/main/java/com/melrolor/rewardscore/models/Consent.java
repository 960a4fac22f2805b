/*
 * Holds a consent prompt's title and message together with a flag that says whether consent is
 * required.
 */
package com.melrolor.rewardscore.models;

import java.io.Serializable;

public class Consent implements Serializable {

    public String consentTitle;
    public String consentMessage;
    public boolean isConsentRequired;

    /**
     * The constructor leaves isConsentRequired false, so callers must call
     * setConsentRequired(true) to mark a consent as mandatory.
     */
    public Consent(String consentTitle, String consentMessage) {
        this.consentTitle = consentTitle;
        this.consentMessage = consentMessage;
    }

    public String getConsentMessage() {
        return consentMessage;
    }

    public String getConsentTitle() {
        return consentTitle;
    }

    public boolean isConsentRequired() {
        return isConsentRequired;
    }

    public void setConsentMessage(String consentMessage) {
        this.consentMessage = consentMessage;
    }

    public void setConsentRequired(boolean consentRequired) {
        isConsentRequired = consentRequired;
    }

    public void setConsentTitle(String consentTitle) {
        this.consentTitle = consentTitle;
    }
}
