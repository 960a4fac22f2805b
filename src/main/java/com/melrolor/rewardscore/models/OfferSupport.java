/*
 * Serializable holder for an offer's support details: contact email and an email template,
 * instructions, a method, a URL, readiness timing, availability and a wait message. Gson maps the
 * snake_case JSON keys onto the camelCase fields through @SerializedName, and the other fields
 * match by their own names. The getters and setters only read and write the public fields and add
 * no checks.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferSupport implements Serializable {
    public String email;
    @SerializedName("email_template")
    public String emailTemplate;
    public String instructions;
    public String method;

    @SerializedName("ready_at")
    public long readyAt;
    @SerializedName("ready_in")
    public long readyIn;
    @SerializedName("is_available")
    public boolean isAvailable;
    @SerializedName("should_wait")
    public boolean shouldWait;
    public String url;
    @SerializedName("wait_message")
    public String waitMessage;

    public String getEmail() {
        return email;
    }

    public String getEmailTemplate() {
        return emailTemplate;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getMethod() {
        return method;
    }

    public long getReadyAt() {
        return readyAt;
    }

    public long getReadyIn() {
        return readyIn;
    }

    public String getUrl() {
        return url;
    }

    public String getWaitMessage() {
        return waitMessage;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * The getter name keeps the field name shouldWait behind an is prefix.
     */
    public boolean isShouldWait() {
        return shouldWait;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailTemplate(String emailTemplate) {
        this.emailTemplate = emailTemplate;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setReadyAt(long readyAt) {
        this.readyAt = readyAt;
    }

    public void setReadyIn(long readyIn) {
        this.readyIn = readyIn;
    }

    public void setShouldWait(boolean shouldWait) {
        this.shouldWait = shouldWait;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWaitMessage(String waitMessage) {
        this.waitMessage = waitMessage;
    }
}
