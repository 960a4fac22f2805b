package unnamed;

import android.content.Context;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Fabric kit host (Twitter Kit's set-up; the service is not rebuilt): a built
 * configuration of kits and credentials, and the one that is active.
 */
public class FabricConfig {

    private static FabricConfig active;

    private final List<TwitterKit> kits;
    private final TwitterAuthConfig authConfig;
    private final boolean debug;

    private FabricConfig(Builder builder) {
        kits = builder.kits;
        authConfig = builder.authConfig;
        debug = builder.debug;
    }

    public static FabricConfig with(FabricConfig config) {
        active = config;
        return config;
    }

    public static class Builder {
        private final List<TwitterKit> kits = new ArrayList<>();
        private TwitterAuthConfig authConfig;
        private boolean debug;

        public Builder(Context context) {
        }

        public Builder setAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public Builder addKit(TwitterKit kit) {
            kits.add(kit);
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FabricConfig build() {
            return new FabricConfig(this);
        }
    }
}
