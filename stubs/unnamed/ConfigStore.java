package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the ironSource mediation configuration: the providers in waterfall order, their
 * settings and the rewarded video settings. getNextProvider walks the order; getPriority is the
 * position of the provider handed out last.
 */
public class ConfigStore {
    public final List<String> providerOrder = new ArrayList<>();
    public final ProviderRegistry providerRegistry = new ProviderRegistry();
    public final Settings settings = new Settings();
    public int next;
    public int minimumAdapters = 1;
    public String premiumProviderName;

    public ProviderRegistry getProviderRegistry() {
        return providerRegistry;
    }

    public Settings getSettings() {
        return settings;
    }

    public boolean hasNextProvider() {
        return next < providerOrder.size();
    }

    public String getNextProvider() {
        return providerOrder.get(next++);
    }

    public int getPriority() {
        return next - 1;
    }

    public void reset() {
        next = 0;
    }

    public int getMinimumAdapters() {
        return minimumAdapters;
    }

    public String getPremiumProviderName() {
        return premiumProviderName;
    }

    /** The premium provider, when it is configured but not part of the waterfall. */
    public String getFirstPremiumProvider() {
        return premiumProviderName != null && !providerOrder.contains(premiumProviderName) ? premiumProviderName : null;
    }

    public static class ProviderRegistry {
        public final Map<String, ProviderSettings> providers = new HashMap<>();

        public ProviderSettings getProvider(String name) {
            return providers.get(name);
        }
    }

    public static class Settings {
        public final RewardedVideoSettings rewardedVideoSettings = new RewardedVideoSettings();

        public RewardedVideoSettings getRewardedVideoSettings() {
            return rewardedVideoSettings;
        }
    }

    public static class RewardedVideoSettings {
        public int timeout = 60;
        public int iterationLimit = 2;
        public String sortingMode = "KTO";
        public PlacementInfo defaultPlacement = new PlacementInfo(0, "DefaultRewardedVideo", new Reward("Virtual Item", 1));

        public int getTimeout() {
            return timeout;
        }

        public int getIterationLimit() {
            return iterationLimit;
        }

        public String getSortingMode() {
            return sortingMode;
        }

        public PlacementInfo getDefaultPlacement() {
            return defaultPlacement;
        }
    }
}
