package com.google.firebase.dynamiclinks;

/**
 * Stand-in for a received Firebase Dynamic Link (the service is not rebuilt); the app reads
 * nothing of it.
 */
public class PendingDynamicLinkData {
}
