package com.facebook;

/**
 * Stand-in for the Facebook SDK's error (Facebook is not rebuilt).
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
