package com.parse;

import android.content.Context;

/**
 * Stand-in for the Parse SDK's entry point (the Parse backend is not rebuilt): keeps the
 * configuration the app initializes it with.
 */
public final class Parse {

    private static Configuration configuration;

    private Parse() {
    }

    public static void initialize(Configuration configuration) {
        Parse.configuration = configuration;
    }

    public static boolean isInitialized() {
        return configuration != null;
    }

    public static final class Configuration {
        final String applicationId;
        final String server;

        Configuration(Builder builder) {
            applicationId = builder.applicationId;
            server = builder.server;
        }

        public static final class Builder {
            private String applicationId;
            private String server;

            public Builder(Context context) {
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder server(String server) {
                this.server = server;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
