package com.parse;

/**
 * Stand-in for the Parse SDK's access control list (the Parse backend is not rebuilt): holds the
 * default ACL given to new objects.
 */
public class ParseACL {

    private static ParseACL defaultACL;
    private static boolean withAccessForCurrentUser;

    public static void setDefaultACL(ParseACL acl, boolean withAccessForCurrentUser) {
        defaultACL = acl;
        ParseACL.withAccessForCurrentUser = withAccessForCurrentUser;
    }
}
