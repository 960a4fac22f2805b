package io.adjoe.sdk;

/** Stands in for the adjoe SDK gender of a user profile. */
public enum AdjoeGender {
    MALE,
    FEMALE
}
