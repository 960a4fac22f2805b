package unnamed;

import android.app.Activity;

/** Stands in for the ironSource ad network adapter base that the mediation drives. */
public abstract class MediationAdapter {
    public final String providerName;
    public int rewardedVideoPriority;
    public int rewardedVideoTimeout;
    public int maxRVAdsPerIteration = 1;
    public MediationLogger logListener;
    public RewardedVideoApi rewardedVideoListener;
    public ConfigStore.RewardedVideoSettings rewardedVideoConfigurations;
    public String pluginKey;
    public String pluginValue;

    public MediationAdapter(String providerName) {
        this.providerName = providerName;
    }

    public abstract void initRewardedVideo(Activity activity, String appKey, String userId);

    public abstract boolean isRewardedVideoAvailable();

    public String getProviderName() {
        return providerName;
    }

    public int getMaxRVAdsPerIteration() {
        return maxRVAdsPerIteration;
    }

    public int getRewardedVideoPriority() {
        return rewardedVideoPriority;
    }

    public void setRewardedVideoPriority(int priority) {
        this.rewardedVideoPriority = priority;
    }

    public void setRewardedVideoTimeout(int timeout) {
        this.rewardedVideoTimeout = timeout;
    }

    public void setLogListener(MediationLogger logger) {
        this.logListener = logger;
    }

    public void setRewardedVideoListener(RewardedVideoApi listener) {
        this.rewardedVideoListener = listener;
    }

    public void setRewardedVideoConfigurations(ConfigStore.RewardedVideoSettings settings) {
        this.rewardedVideoConfigurations = settings;
    }

    public void setPluginData(String key, String value) {
        this.pluginKey = key;
        this.pluginValue = value;
    }
}
