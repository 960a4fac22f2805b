package com.parse;

/**
 * Stand-in for the Parse SDK's user (the Parse backend is not rebuilt): with automatic users on,
 * there is always an anonymous current user.
 */
public class ParseUser {

    private static ParseUser currentUser;

    public static void enableAutomaticUser() {
        if (currentUser == null) {
            currentUser = new ParseUser();
        }
    }

    public static ParseUser getCurrentUser() {
        return currentUser;
    }
}
