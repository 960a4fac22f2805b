/*
 * Drives rewarded-video mediation by starting adapters one provider at a time from the config
 * store and keeping each adapter in one of four lists: initiated, available, not available or
 * loading. Adapters come from AdapterRegistry or are created by reflection, are configured to
 * report back here, and go into the initiated list. Their availability callbacks then move them
 * between lists, start more providers and may start a premium provider. Overall availability is
 * the smartLoadingActive flag, and the listener hears about it only when updateSmartLoadingState
 * or updatePremiumState reports a change. initRewardedVideo must run first, because it sets
 * mediationManager, activity and userId, which the other paths read.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.environment.NetworkStateReceiver;
import com.ironsource.mediationsdk.AdapterRegistry;
import com.ironsource.mediationsdk.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoManager extends BaseRewardedVideoManager implements RewardedVideoApi, UserDataSetter, NetworkStateReceiver.NetworkStateReceiverListener {
    public final String logTag = RewardedVideoManager.class.getSimpleName();
    /**
     * Ordered list: addToAvailable inserts by priority in KTO sorting mode or when front placement
     * is requested, and appends otherwise.
     */
    public ArrayList<MediationAdapter> availableAdapters;
    public ArrayList<MediationAdapter> initiatedAdapters;
    public ArrayList<MediationAdapter> loadingAdapters;
    public RewardedVideoListener listener;
    public ArrayList<MediationAdapter> notAvailableAdapters;
    /**
     * Set only through onNetworkAvailabilityChanged; while true, isRewardedVideoAvailable returns
     * false and onAvailabilityChanged ignores callbacks.
     */
    public boolean networkUnavailable = false;
    /**
     * When true, the not-enough-adapters branch of updateSmartLoadingState clears
     * smartLoadingActive but reports no change.
     */
    public boolean premiumDisabled = false;
    /**
     * The aggregate availability that was last reported to the listener.
     */
    public boolean smartLoadingActive;

    public RewardedVideoManager() {
        initLists();
    }

    /**
     * An initial load: the adapter gets the mediation priority and is moved to the initiated list.
     */
    public final synchronized MediationAdapter loadAdapter(String adNetworkKey) {
        return startAdapter(adNetworkKey, true);
    }

    /**
     * Returns null when the key is empty, when no provider settings exist for it, when the adapter
     * allows fewer than one ad per iteration, or when any step throws. With isInitLoad false, as
     * on the premium path, the priority is not set and no list changes.
     */
    public final MediationAdapter startAdapter(String adNetworkKey, boolean isInitLoad) {
        synchronized (this) {
            if (!TextUtils.isEmpty(adNetworkKey)) {
                ProviderSettings provider = mediationManager.getProviderRegistry().getProvider(adNetworkKey);
                if (provider == null) {
                    return null;
                }
                String adapterName = provider.getAdapterName();
                String requestUrl = provider.getExtraData().optString("requestUrl");
                logger.log(LogCategory.Origin.NATIVE, this.logTag + ":startAdapter(" + adNetworkKey + ")", 1);
                if (adNetworkKey.isEmpty()) {
                    return null;
                }
                try {
                    // Adapters already in the registry are reused, so repeated starts of the same
                    // key share one instance.
                    MediationAdapter adapter = AdapterRegistry.getInstance().getAdapter(adNetworkKey);
                    if (adapter == null) {
                        // adapters are loaded by reflection from their network-specific package
                        Class<?> adapterClass = Class.forName("com.ironsource.adapters." + adapterName.toLowerCase() + "." + (adapterName + "Adapter"));
                        // Calls the static startAdapter(key, requestUrl) of the network's adapter
                        // class; for an adapterName of "Foo", the package segment is "foo" and the
                        // class is "FooAdapter".
                        adapter = (MediationAdapter) adapterClass.getMethod("startAdapter", new Class[]{String.class, String.class}).invoke(adapterClass, new Object[]{adNetworkKey, requestUrl});
                        // A null result is not cached; it fails on the next line, and the catch
                        // below turns that into a null return.
                        if (adapter != null) {
                            AdapterRegistry.getInstance().addAdapter(adapter);
                        }
                    }
                    // A refused adapter makes loadNextAdapter go on to the next provider.
                    if (adapter.getMaxRVAdsPerIteration() < 1) {
                        return null;
                    }
                    registerAdapter(adapter);
                    adapter.setLogListener(logger);
                    adapter.setRewardedVideoTimeout(mediationManager.getSettings().getRewardedVideoSettings().getTimeout());
                    if (isInitLoad) {
                        adapter.setRewardedVideoPriority(mediationManager.getPriority());
                    }
                    adapter.setRewardedVideoConfigurations(mediationManager.getSettings().getRewardedVideoSettings());
                    if (!TextUtils.isEmpty(PluginData.getInstance().getPluginKey())) {
                        adapter.setPluginData(PluginData.getInstance().getPluginKey(), PluginData.getInstance().getPluginValue());
                    }
                    // From here on, this manager receives the adapter's availability, reward,
                    // open, close and show-failure callbacks.
                    adapter.setRewardedVideoListener(this);
                    if (isInitLoad) {
                        logger.log(LogCategory.Origin.NATIVE, this.logTag + ": startAdapter(" + adNetworkKey + ") moved to 'Initiated' list", 0);
                        moveToInitiated(adapter);
                    }
                    // Initialization comes last, after the listener, timeout, configuration and
                    // list placement are all set.
                    adapter.initRewardedVideo(this.activity, AdapterRegistry.getInstance().getAppKey(), this.userId);
                    return adapter;
                } catch (Throwable throwable) {
                    logger.logError(LogCategory.Origin.API, this.logTag + ":startAdapter(" + adNetworkKey + ")", throwable);
                    if (isInitLoad) {
                        this.mediationManager.reset();
                        if (updateSmartLoadingState(false)) {
                            this.listener.notifyAvailability(false);
                        }
                    }
                    AdapterError createError = ErrorFactory.createError(adNetworkKey + " initialization failed - please verify that required dependencies are in you build path.", "Rewarded Video");
                    logger.log(LogCategory.Origin.API, createError.toString(), 2);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Counts only the available and initiated adapters against the iteration limit. Example: with
     * a limit of 2, one available and one initiated adapter, nothing is started and null is
     * returned. Otherwise it pulls providers until one starts or none are left.
     */
    public final MediationAdapter loadNextAdapter() {
        MediationAdapter adapter = null;
        if (this.availableAdapters.size() + this.initiatedAdapters.size() < this.mediationManager.getSettings().getRewardedVideoSettings().getIterationLimit()) {
            while (this.mediationManager.hasNextProvider() && adapter == null) {
                adapter = loadAdapter(this.mediationManager.getNextProvider());
            }
        }
        return adapter;
    }

    public synchronized boolean isPremiumAvailable() {
        if (this.premiumAdapter != null) {
            return this.premiumAdapter.isRewardedVideoAvailable();
        }
        return false;
    }

    /**
     * Posts one overall status event, then one event per adapter. Available adapters are posted as
     * "true", initiated and not-available adapters as "false", and the premium adapter with its
     * live state. A premium adapter in the not-available list is left out while canShowPremium is
     * false.
     */
    public final synchronized void sendAvailabilityStatus() {
        boolean hasAvailable = false;
        if (this.availableAdapters != null && this.availableAdapters.size() > 0) {
            hasAvailable = true;
        }
        JSONObject baseJson = EventJsonUtils.buildBaseJson();
        try {
            baseJson.put("status", String.valueOf(hasAvailable));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdEvent adEvent = new AdEvent(3, baseJson);
        EventBus.getInstance().post(adEvent);
        // Iterates over a snapshot of the available list rather than the live list.
        Iterator it = new ArrayList(this.availableAdapters).iterator();
        while (it.hasNext()) {
            JSONObject adapterJson = EventJsonUtils.buildAdapterJson((MediationAdapter) it.next());
            try {
                adapterJson.put("status", "true");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEvent availableEvent = new AdEvent(3, adapterJson);
            EventBus.getInstance().post(availableEvent);
        }
        for (MediationAdapter next : this.notAvailableAdapters) {
            // premium adapters are not reported while premium cannot be shown
            if (isPremiumProvider(next.getProviderName()) && !canShowPremium()) {
                continue;
            }
            JSONObject adapterJson = EventJsonUtils.buildAdapterJson(next);
            try {
                adapterJson.put("status", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEvent notAvailableEvent = new AdEvent(3, adapterJson);
            EventBus.getInstance().post(notAvailableEvent);
        }
        for (MediationAdapter next : this.initiatedAdapters) {
            JSONObject adapterJson = EventJsonUtils.buildAdapterJson(next);
            try {
                adapterJson.put("status", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEvent initiatedEvent = new AdEvent(3, adapterJson);
            EventBus.getInstance().post(initiatedEvent);
        }
        if (this.premiumAdapter != null) {
            JSONObject premiumJson = EventJsonUtils.buildAdapterJson(this.premiumAdapter);
            try {
                premiumJson.put("status", isPremiumAvailable() ? "true" : "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEvent premiumEvent = new AdEvent(3, premiumJson);
            EventBus.getInstance().post(premiumEvent);
        }
    }

    /**
     * Runs from the constructor; it clears the flag and replaces all four lists with empty ones.
     */
    public final void initLists() {
        this.smartLoadingActive = false;
        this.availableAdapters = new ArrayList<>();
        this.initiatedAdapters = new ArrayList<>();
        this.notAvailableAdapters = new ArrayList<>();
        this.loadingAdapters = new ArrayList<>();
    }

    /**
     * setMediationSegment, setAge and setGender ignore their arguments.
     */
    @Override
    public void setMediationSegment(String str) {
    }

    @Override
    public synchronized void initRewardedVideo(Activity activity, String appKey, String userId) {
        logger.log(LogCategory.Origin.NATIVE, this.logTag + ":initRewardedVideo(appKey: " + appKey + ", userId: " + userId + ")", 1);
        this.appKey = appKey;
        this.userId = userId;
        this.activity = activity;
        ConfigStore registeredStore = AdapterRegistry.getInstance().getConfigStore();
        this.mediationManager = registeredStore;
        // Without a registered config store, nothing is loaded.
        if (registeredStore != null) {
            int iterationLimit = this.mediationManager.getSettings().getRewardedVideoSettings().getIterationLimit();
            int i = 0;
            // Stops after iterationLimit starts or at the first null from loadNextAdapter.
            // Example: with a limit of 3 and four providers, at most three adapters are started
            // here.
            while (i < iterationLimit && loadNextAdapter() != null) {
                i++;
            }
        }
    }

    @Override
    public synchronized boolean isRewardedVideoAvailable() {
        boolean clear;
        if (this.networkUnavailable) {
            clear = false;
        } else {
            clear = true;
        }
        if (clear) {
            // Uses a snapshot because onAvailabilityChanged removes adapters from the available
            // list during the loop.
            Iterator it = new ArrayList(this.availableAdapters).iterator();
            while (true) {
                if (!it.hasNext()) {
                    clear = false;
                    break;
                }
                MediationAdapter adapter = (MediationAdapter) it.next();
                if (adapter.isRewardedVideoAvailable()) {
                    break;
                }
                onAvailabilityChanged(false, adapter);
            }
        }
        return clear;
    }

    /**
     * Each move helper adds the adapter to one list and removes it from the other three, so an
     * adapter handled only through these helpers is in at most one list.
     */
    public final synchronized void moveToInitiated(MediationAdapter adapter) {
        addToInitiated(adapter);
        removeFromNotAvailable(adapter);
        removeFromAvailable(adapter);
        removeFromLoading(adapter);
    }

    /**
     * The contains check keeps duplicates out of the list.
     */
    public final synchronized void addToInitiated(MediationAdapter adapter) {
        if (!this.initiatedAdapters.contains(adapter)) {
            this.initiatedAdapters.add(adapter);
        }
    }

    public final synchronized void addToNotAvailable(MediationAdapter adapter) {
        if (!this.notAvailableAdapters.contains(adapter)) {
            this.notAvailableAdapters.add(adapter);
        }
    }

    public final synchronized void moveToNotAvailable(MediationAdapter adapter) {
        addToNotAvailable(adapter);
        removeFromAvailable(adapter);
        removeFromInitiated(adapter);
        removeFromLoading(adapter);
    }

    public final synchronized void removeFromAvailable(MediationAdapter adapter) {
        if (this.availableAdapters.contains(adapter)) {
            this.availableAdapters.remove(adapter);
        }
    }

    public final synchronized void removeFromLoading(MediationAdapter adapter) {
        if (this.loadingAdapters.contains(adapter)) {
            this.loadingAdapters.remove(adapter);
        }
    }

    public final synchronized void removeFromInitiated(MediationAdapter adapter) {
        if (this.initiatedAdapters.contains(adapter)) {
            this.initiatedAdapters.remove(adapter);
        }
    }

    public final synchronized void removeFromNotAvailable(MediationAdapter adapter) {
        if (this.notAvailableAdapters.contains(adapter)) {
            this.notAvailableAdapters.remove(adapter);
        }
    }

    /**
     * Returns whether the listener should be told. If the flag is off, the adapter is available,
     * and an available adapter or ready premium exists, the flag is set on and the result is true.
     * If the flag is on and nothing available or premium is left, the flag is cleared and the
     * result is true. If the adapter is unavailable, premium is not ready, and the not-available
     * list has at least the minimum adapter count, the flag is cleared and the result is true
     * unless premiumDisabled is set, even when the flag was already off. Otherwise the result is
     * false.
     */
    public final synchronized boolean updateSmartLoadingState(boolean isAvailable) {
        boolean z = false;
        if (this.smartLoadingActive || !isAvailable || (this.availableAdapters.size() <= 0 && !isPremiumAvailable())) {
            if (this.smartLoadingActive && !isAvailable && this.availableAdapters.size() <= 0 && !isPremiumAvailable()) {
                this.smartLoadingActive = false;
                z = true;
            } else if (!isAvailable && this.notAvailableAdapters.size() >= this.mediationManager.getMinimumAdapters() && !isPremiumAvailable()) {
                this.smartLoadingActive = false;
                z = !this.premiumDisabled;
            }
        } else {
            this.smartLoadingActive = true;
            z = true;
        }
        return z;
    }

    /**
     * Runs only when nothing is initiated or available but loading adapters remain. Each loading
     * adapter is placed by its current readiness, and ready ones are inserted by priority. The
     * flag is then re-evaluated with whether any adapter became available.
     */
    public final synchronized void resetIteration() {
        if (isIterationComplete()) {
            logger.log(LogCategory.Origin.INTERNAL, "Reset Iteration", 0);
            boolean z = false;
            Iterator it = ((ArrayList) this.loadingAdapters.clone()).iterator();
            while (it.hasNext()) {
                MediationAdapter adapter = (MediationAdapter) it.next();
                if (adapter.isRewardedVideoAvailable()) {
                    logger.log(LogCategory.Origin.INTERNAL, adapter.getProviderName() + ": moved to 'Available'", 0);
                    moveToAvailable(adapter, true);
                    z = true;
                } else {
                    logger.log(LogCategory.Origin.INTERNAL, adapter.getProviderName() + ": moved to 'Not Available'", 0);
                    moveToNotAvailable(adapter);
                }
            }
            logger.log(LogCategory.Origin.INTERNAL, "End of Reset Iteration", 0);
            if (updateSmartLoadingState(z)) {
                this.listener.notifyAvailability(this.smartLoadingActive);
            }
        }
    }

    public final synchronized boolean isIterationComplete() {
        return this.initiatedAdapters.size() == 0 && this.availableAdapters.size() == 0 && this.loadingAdapters.size() > 0;
    }

    public synchronized void moveToAvailable(MediationAdapter adapter, boolean addToFirstLocation) {
        addToAvailable(adapter, addToFirstLocation);
        removeFromInitiated(adapter);
        removeFromNotAvailable(adapter);
        removeFromLoading(adapter);
    }

    /**
     * The insertion index defaults to the end of the list.
     */
    public final synchronized void addToAvailable(MediationAdapter adapter, boolean addToFirstLocation) {
        String sortingMode = this.mediationManager.getSettings().getRewardedVideoSettings().getSortingMode();
        int index = this.availableAdapters.size();
        if (!this.availableAdapters.contains(adapter)) {
            // insert before the first adapter whose priority is not lower
            if ("KTO".equalsIgnoreCase(sortingMode) || addToFirstLocation) {
                for (MediationAdapter next : this.availableAdapters) {
                    if (adapter.getRewardedVideoPriority() <= next.getRewardedVideoPriority()) {
                        index = this.availableAdapters.indexOf(next);
                        break;
                    }
                }
            }
            // Example: with priorities [1,3,5], a new priority-3 adapter in KTO mode goes to index
            // 1, giving [1,3(new),3,5]. Otherwise, without front placement, it is appended.
            this.availableAdapters.add(index, adapter);
        }
    }

    public boolean isPremiumProvider(String name) {
        String premiumProviderName = this.mediationManager.getPremiumProviderName();
        // The match is exact and case-sensitive, and it is false when either name is null or
        // empty.
        if (TextUtils.isEmpty(premiumProviderName) || TextUtils.isEmpty(name)) {
            return false;
        }
        return name.equals(premiumProviderName);
    }

    public void setListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    /**
     * A simpler rule, used for network changes. The flag turns on when the network returns and an
     * adapter is available, turns off on network loss, and the result is true only when the flag
     * flips.
     */
    public final boolean updatePremiumState(boolean isAvailable) {
        boolean z = false;
        if (!this.smartLoadingActive && isAvailable && this.availableAdapters.size() > 0) {
            this.smartLoadingActive = true;
            z = true;
        } else if (this.smartLoadingActive && !isAvailable) {
            this.smartLoadingActive = false;
            z = true;
        }
        return z;
    }

    @Override
    public void onNetworkAvailabilityChanged(boolean isAvailable) {
        if (this.networkListening) {
            logger.log(LogCategory.Origin.INTERNAL, "Network Availability Changed To: " + isAvailable, 0);
            if (updatePremiumState(isAvailable)) {
                // networkUnavailable changes only when the flag flips; a loss while already
                // inactive leaves it unchanged.
                this.networkUnavailable = !isAvailable;
                this.listener.notifyAvailability(isAvailable);
            }
        }
    }

    @Override
    public void setAge(int age) {
    }

    @Override
    public void setGender(String gender) {
    }

    @Override
    public synchronized void onAvailabilityChanged(boolean available, MediationAdapter adapter) {
        if (!this.networkUnavailable) {
            try {
                JSONObject adapterJson = EventJsonUtils.buildAdapterJson(adapter);
                try {
                    adapterJson.put("status", String.valueOf(available));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdEvent adEvent = new AdEvent(7, adapterJson);
                EventBus.getInstance().post(adEvent);
                logger.log(LogCategory.Origin.ADAPTER_CALLBACK, adapter.getProviderName() + ":onRewardedVideoAvailabilityChanged(available:" + available + ")", 1);
                if (isPremiumProvider(adapter.getProviderName())) {
                    logger.log(LogCategory.Origin.ADAPTER_CALLBACK, adapter.getProviderName() + " is a Premium adapter, canShowPremium: " + canShowPremium(), 1);
                }
                if (isOutsideSmartLoading(adapter)) {
                    if (updateSmartLoadingState(available)) {
                        this.listener.notifyAvailability(this.smartLoadingActive);
                    }
                } else if (isPremiumProvider(adapter.getProviderName()) && !canShowPremium()) {
                    moveToNotAvailable(adapter);
                    if (updateSmartLoadingState(false)) {
                        this.listener.notifyAvailability(this.smartLoadingActive);
                    }
                } else if (!this.loadingAdapters.contains(adapter)) {
                    if (available) {
                        logger.log(LogCategory.Origin.NATIVE, "Smart Loading - " + adapter.getProviderName() + " moved to 'Available' list", 0);
                        // Appended, or placed by priority only in KTO mode, because front
                        // placement is not requested.
                        moveToAvailable(adapter, false);
                        if (updateSmartLoadingState(available)) {
                            this.listener.notifyAvailability(this.smartLoadingActive);
                        }
                    } else {
                        logger.log(LogCategory.Origin.NATIVE, "Smart Loading - " + adapter.getProviderName() + " moved to 'Not Available' list", 0);
                        moveToNotAvailable(adapter);
                        // Only a reported flag change leads to notifying the listener or
                        // requesting premium.
                        if (updateSmartLoadingState(available)) {
                            if (this.premiumAdapter != null || this.premiumRequested) {
                                if (isPremiumAvailable()) {
                                    if (updateSmartLoadingState(true)) {
                                        this.listener.notifyAvailability(this.smartLoadingActive);
                                    }
                                } else {
                                    this.listener.notifyAvailability(this.smartLoadingActive);
                                }
                            } else {
                                // When premium was neither started nor requested, the first
                                // premium provider is started outside the lists; the listener is
                                // told now only if no adapter came back.
                                String firstPremiumProvider = this.mediationManager.getFirstPremiumProvider();
                                if (!TextUtils.isEmpty(firstPremiumProvider)) {
                                    this.premiumRequested = true;
                                    this.premiumAdapter = startAdapter(firstPremiumProvider, false);
                                }
                                if (this.premiumAdapter == null) {
                                    this.listener.notifyAvailability(this.smartLoadingActive);
                                }
                            }
                        }
                        // Starts a replacement provider for the lost adapter, then settles the
                        // loading adapters if the initiated and available lists are now empty.
                        loadNextAdapter();
                        resetIteration();
                    }
                }
            } catch (Throwable throwable) {
                logger.logError(LogCategory.Origin.ADAPTER_CALLBACK, "onRewardedVideoAvailabilityChanged(available:" + available + ", provider:" + adapter.getProviderName() + ")", throwable);
            }
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(PlacementInfo placement, MediationAdapter adapter) {
        logger.log(LogCategory.Origin.ADAPTER_CALLBACK, adapter.getProviderName() + ":onRewardedVideoAdRewarded(" + placement + ")", 1);
        // A callback without a placement falls back to the default placement from the
        // rewarded-video settings.
        if (placement == null) {
            placement = this.mediationManager.getSettings().getRewardedVideoSettings().getDefaultPlacement();
        }
        JSONObject adapterJson = EventJsonUtils.buildAdapterJson(adapter);
        try {
            adapterJson.put("placement", placement.getPlacementName());
            adapterJson.put("rewardName", placement.getReward().name);
            adapterJson.put("rewardAmount", placement.getReward().amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdEvent adEvent = new AdEvent(10, adapterJson);
        if (!TextUtils.isEmpty(this.appKey)) {
            // transId hashes the event timestamp, app key and provider name joined together, for
            // example "1000" + "key" + "P", and is added only when an app key is set.
            adEvent.addParam("transId", EventJsonUtils.hashString(Long.toString(adEvent.getTimestamp()) + this.appKey + adapter.getProviderName()));
            if (!TextUtils.isEmpty(AdapterRegistry.getInstance().getDynamicUserId())) {
                adEvent.addParam("dynamicUserId", AdapterRegistry.getInstance().getDynamicUserId());
            }
        }
        EventBus.getInstance().post(adEvent);
        this.listener.notifyRewarded(placement);
    }

    @Override
    public void onRewardedVideoAdClosed(MediationAdapter adapter) {
        // After the close is forwarded, the full availability snapshot is published again.
        logger.log(LogCategory.Origin.ADAPTER_CALLBACK, adapter.getProviderName() + ":onRewardedVideoAdClosed()", 1);
        EventBus.getInstance().post(new AdEvent(6, EventJsonUtils.buildAdapterJson(adapter)));
        this.listener.onRewardedVideoAdClosed();
        sendAvailabilityStatus();
    }

    @Override
    public void onRewardedVideoAdShowFailed(AdapterError adapterError, MediationAdapter adapter) {
        logger.log(LogCategory.Origin.ADAPTER_CALLBACK, adapter.getProviderName() + ":onRewardedVideoAdShowFailed(" + adapterError + ")", 1);
        // A show failure only logs and notifies the listener; no event is posted.
        this.listener.notifyShowFailed(adapterError);
    }

    @Override
    public void onRewardedVideoAdOpened(MediationAdapter adapter) {
        // Posts an open event before the listener is told.
        logger.log(LogCategory.Origin.ADAPTER_CALLBACK, adapter.getProviderName() + ":onRewardedVideoAdOpened()", 1);
        EventBus.getInstance().post(new AdEvent(5, EventJsonUtils.buildAdapterJson(adapter)));
        this.listener.onRewardedVideoAdOpened();
    }
}
