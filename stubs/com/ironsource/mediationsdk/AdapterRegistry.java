package com.ironsource.mediationsdk;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConfigStore;
import unnamed.MediationAdapter;

/** Stands in for the ironSource mediation registry: started adapters by provider, app key and config. */
public class AdapterRegistry {
    public static AdapterRegistry instance;
    public final Map<String, MediationAdapter> adapters = new HashMap<>();
    public String appKey;
    public String dynamicUserId;
    public ConfigStore configStore;

    public static synchronized AdapterRegistry getInstance() {
        if (instance == null) {
            instance = new AdapterRegistry();
        }
        return instance;
    }

    public synchronized MediationAdapter getAdapter(String providerName) {
        return adapters.get(providerName);
    }

    public synchronized void addAdapter(MediationAdapter adapter) {
        adapters.put(adapter.getProviderName(), adapter);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDynamicUserId() {
        return dynamicUserId;
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }
}
