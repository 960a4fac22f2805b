/*
 * Serializable record of progress on an offer: status, start and completion counts, and the
 * last-start, last-completion and expiry times read from snake_case JSON keys. The constructor
 * sets only status, and the other fields stay 0 until Gson or a setter fills them.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferProgressInfo implements Serializable {
    /**
     * Gson matches status by constant name, so the JSON value must be all, started or completed.
     */
    public enum Status {
        all, started, completed
    }

    @SerializedName("expires_at")
    public long expiresAt;
    @SerializedName("last_completed_at")
    public long lastCompletedAt;
    @SerializedName("last_started_at")
    public long lastStartedAt;
    public Status status;
    public int completions;
    public int starts;

    public OfferProgressInfo(Status status) {
        this.status = status;
    }

    public int getCompletions() {
        return completions;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getLastCompletedAt() {
        return lastCompletedAt;
    }

    public long getLastStartedAt() {
        return lastStartedAt;
    }

    public int getStarts() {
        return starts;
    }

    public Status getStatus() {
        return status;
    }

    public void setCompletions(int completions) {
        this.completions = completions;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setLastCompletedAt(long lastCompletedAt) {
        this.lastCompletedAt = lastCompletedAt;
    }

    public void setLastStartedAt(long lastStartedAt) {
        this.lastStartedAt = lastStartedAt;
    }

    public void setStarts(int starts) {
        this.starts = starts;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
