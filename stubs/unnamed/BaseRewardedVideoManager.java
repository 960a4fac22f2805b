package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the ironSource mediation manager base: shared state and the registered adapters. */
public class BaseRewardedVideoManager {
    public ConfigStore mediationManager;
    public final MediationLogger logger = new MediationLogger();
    public final List<MediationAdapter> registeredAdapters = new ArrayList<>();
    public MediationAdapter premiumAdapter;
    public boolean premiumRequested;
    public boolean networkListening;
    public Activity activity;
    public String appKey;
    public String userId;

    public synchronized void registerAdapter(MediationAdapter adapter) {
        if (!registeredAdapters.contains(adapter)) {
            registeredAdapters.add(adapter);
        }
    }

    /** Premium ads may be shown when a premium provider is configured. */
    public boolean canShowPremium() {
        return mediationManager != null && !TextUtils.isEmpty(mediationManager.getPremiumProviderName());
    }

    /** The premium adapter is started outside the waterfall's smart loading. */
    public boolean isOutsideSmartLoading(MediationAdapter adapter) {
        return adapter == premiumAdapter;
    }
}
