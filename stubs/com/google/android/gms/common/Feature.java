package com.google.android.gms.common;

/**
 * Stands in for Play services Feature: a named API feature and its version; a version of -1
 * means the int version counts.
 */
public class Feature {
    public final String name;
    public final int oldVersion;
    public final long version;

    public Feature(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public long getVersion() {
        return version == -1 ? oldVersion : version;
    }
}
