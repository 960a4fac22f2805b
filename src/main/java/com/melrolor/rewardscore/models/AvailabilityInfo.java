/*
 * Holds an offer's availability, expiry, start and completion state in thirteen public fields,
 * each mapped by a Gson @SerializedName to a snake_case JSON key. Values can come from the
 * all-fields constructor, from the setters or from direct field writes, since the fields are
 * public. equals, hashCode, toString and clone each list the same thirteen fields, so they must
 * change together with the field set. Only Serializable is implemented, not Cloneable.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Availability, expiry, start and completion state of an offer.
 */
public class AvailabilityInfo implements Serializable {

    /**
     * Each related pair, such as availableIn and availableAt or expiresIn and expiresAt, is stored
     * on its own; nothing in this class derives one value from the other or keeps them consistent.
     */
    @SerializedName("can_complete")
    public boolean canComplete;
    @SerializedName("last_completed_at")
    public long lastCompletedAt;
    @SerializedName("is_available")
    public boolean isAvailable;
    @SerializedName("available_in")
    public long availableIn;
    @SerializedName("available_at")
    public long availableAt;
    @SerializedName("is_expired")
    public boolean isExpired;
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("expires_at")
    public long expiresAt;
    @SerializedName("is_started")
    public boolean isStarted;
    @SerializedName("starts_in")
    public long startsIn;
    @SerializedName("starts_at")
    public long startsAt;

    /**
     * Goal and progress are plain ints with no checks, so progress may exceed the goal or go
     * negative unless callers prevent it.
     */
    @SerializedName("completion_goal")
    public int completionGoal;
    @SerializedName("completion_progress")
    public int completionProgress;

    /**
     * Parameters follow the field declaration order exactly, and clone relies on that order;
     * swapping two adjacent long or boolean arguments still compiles but silently stores values in
     * the wrong fields.
     */
    public AvailabilityInfo(boolean canComplete, long lastCompletedAt, boolean isAvailable, long availableIn, long availableAt, boolean isExpired, long expiresIn, long expiresAt, boolean isStarted, long startsIn, long startsAt, int completionGoal, int completionProgress) {
        this.canComplete = canComplete;
        this.lastCompletedAt = lastCompletedAt;
        this.isAvailable = isAvailable;
        this.availableIn = availableIn;
        this.availableAt = availableAt;
        this.isExpired = isExpired;
        this.expiresIn = expiresIn;
        this.expiresAt = expiresAt;
        this.isStarted = isStarted;
        this.startsIn = startsIn;
        this.startsAt = startsAt;
        this.completionGoal = completionGoal;
        this.completionProgress = completionProgress;
    }

    /**
     * Equality covers all thirteen fields, so any field added later must be added here, in
     * hashCode, toString and in clone too.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check, and an instance of a subclass can compare equal to an instance of this class.
        if (!(o instanceof AvailabilityInfo)) {
            return false;
        }
        AvailabilityInfo availabilityInfo = (AvailabilityInfo) o;
        return lastCompletedAt == availabilityInfo.lastCompletedAt &&
                canComplete == availabilityInfo.canComplete &&
                isAvailable == availabilityInfo.isAvailable &&
                availableAt == availabilityInfo.availableAt &&
                availableIn == availabilityInfo.availableIn &&
                isExpired == availabilityInfo.isExpired &&
                expiresIn == availabilityInfo.expiresIn &&
                expiresAt == availabilityInfo.expiresAt &&
                isStarted == availabilityInfo.isStarted &&
                startsIn == availabilityInfo.startsIn &&
                startsAt == availabilityInfo.startsAt &&
                completionGoal == availabilityInfo.completionGoal &&
                completionProgress == availabilityInfo.completionProgress;
    }

    @Override
    public int hashCode() {
        // Booleans become 1 or 0 and the ints widen to long, so all thirteen fields fit in one
        // long array for Arrays.hashCode; because equals compares the same fields, equal objects
        // always get equal hashes. For example, two objects that differ only in isExpired produce
        // arrays that differ in the sixth slot.
        return Arrays.hashCode(new long[]{canComplete ? 1 : 0, lastCompletedAt, isAvailable ? 1 : 0, availableIn, availableAt, isExpired ? 1 : 0, expiresIn, expiresAt, isStarted ? 1 : 0, startsIn, startsAt, completionGoal, completionProgress});
    }

    public long getAvailableAt() {
        return availableAt;
    }

    public long getAvailableIn() {
        return availableIn;
    }

    public int getCompletionGoal() {
        return completionGoal;
    }

    public int getCompletionProgress() {
        return completionProgress;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getLastCompletedAt() {
        return lastCompletedAt;
    }

    public long getStartsAt() {
        return startsAt;
    }

    public long getStartsIn() {
        return startsIn;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * By default Gson reads and writes the annotated fields directly rather than these accessors,
     * so renaming an accessor does not change the JSON mapping.
     */
    public boolean isCanComplete() {
        return canComplete;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isStarted() {
        return isStarted;
    }

    /**
     * The boolean setters drop the "is" prefix (setAvailable, setExpired, setStarted), while the
     * fields and getters keep it.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setAvailableAt(long availableAt) {
        this.availableAt = availableAt;
    }

    public void setAvailableIn(long availableIn) {
        this.availableIn = availableIn;
    }

    public void setCanComplete(boolean canComplete) {
        this.canComplete = canComplete;
    }

    public void setCompletionGoal(int completionGoal) {
        this.completionGoal = completionGoal;
    }

    public void setCompletionProgress(int completionProgress) {
        this.completionProgress = completionProgress;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setLastCompletedAt(long lastCompletedAt) {
        this.lastCompletedAt = lastCompletedAt;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public void setStartsAt(long startsAt) {
        this.startsAt = startsAt;
    }

    public void setStartsIn(long startsIn) {
        this.startsIn = startsIn;
    }

    @Override
    public String toString() {
        return "AvailabilityInfo{" +
                "canComplete=" + canComplete +
                ", lastCompletedAt=" + lastCompletedAt +
                ", isAvailable=" + isAvailable +
                ", availableIn=" + availableIn +
                ", availableAt=" + availableAt +
                ", isExpired=" + isExpired +
                ", expiresIn=" + expiresIn +
                ", expiresAt=" + expiresAt +
                ", isStarted=" + isStarted +
                ", startsIn=" + startsIn +
                ", startsAt=" + startsAt +
                ", completionGoal=" + completionGoal +
                ", completionProgress=" + completionProgress +
                '}';
    }

    /**
     * This builds a new object through the constructor because the class does not implement
     * Cloneable, so super.clone() would throw. All fields are primitives, which makes the copy
     * fully independent of the original.
     */
    @Override
    public AvailabilityInfo clone() throws CloneNotSupportedException {
        return new AvailabilityInfo(canComplete, lastCompletedAt, isAvailable, availableIn, availableAt, isExpired, expiresIn, expiresAt, isStarted, startsIn, startsAt, completionGoal, completionProgress);
    }
}
