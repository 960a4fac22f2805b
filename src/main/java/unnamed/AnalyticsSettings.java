/*
 * Holds analytics settings. The static getters unbox values held by AnalyticsConfig entries. The
 * instance methods cache two derived results: whether the current process counts as the main
 * process, and the set of excluded integer IDs. isMainProcess uses double-checked locking on a
 * volatile Boolean, so the process lookup runs once, and after it the field is never null again.
 * parseExcludedIds keeps the parsed set next to the source string it came from and rebuilds the
 * set only when the configured string differs.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsSettings
{
    /**
     * Gives access to the Android Context for ApplicationInfo and to the logger used for the
     * fallback warning.
     */
    public final AnalyticsServiceContext context;
    /**
     * Source string that excludedIds was parsed from; it is compared with equals on each call to
     * decide whether to re-parse.
     */
    public String cachedIdsSource;
    /**
     * Null means not yet computed; volatile lets the unlocked first check see a value published
     * inside the synchronized block.
     */
    public volatile Boolean mainProcess;
    public Set<Integer> excludedIds;
    
    public AnalyticsSettings(AnalyticsServiceContext context) {
        Preconditions2.checkNotNull(context);
        this.context = context;
    }
    
    public static boolean isEnabled() {
        return (boolean)AnalyticsConfig.enabled.get();
    }
    
    public static int getMaxTrackingEvents() {
        return (int)AnalyticsConfig.maxTrackingEvents.get();
    }
    
    public static long getSessionTimeoutMillis() {
        return (long)AnalyticsConfig.sessionTimeoutMillis.get();
    }
    
    public static long getDispatchIntervalMillis() {
        return (long)AnalyticsConfig.dispatchIntervalMillis.get();
    }
    
    public static int getLocalDispatchPeriodMillis() {
        return (int)AnalyticsConfig.localDispatchPeriodMillis.get();
    }
    
    public static int getMaxEntries() {
        return (int)AnalyticsConfig.maxEntries.get();
    }
    
    public static String getEndpointUrl() {
        return (String)AnalyticsConfig.endpointUrl.get();
    }
    
    public static String getUserAgent() {
        return (String)AnalyticsConfig.userAgent.get();
    }
    
    public static String getDefaultFilePath() {
        return (String)AnalyticsConfig.defaultFilePath.get();
    }
    
    public static long getRetryIntervalMillis() {
        return (long)AnalyticsConfig.retryIntervalMillis.get();
    }
    
    /**
     * Decides the result this way. If ApplicationInfo exists, it is true only when its processName
     * equals the current process name, and a null processName gives false. A false or missing
     * result is then overridden to true when the current name equals the fixed analytics process
     * literal. Example: processName "app" and current name "app:remote" gives false.
     */
    public final boolean isMainProcess() {
        if (this.mainProcess == null) {
            synchronized (this) {
                // The check is repeated under the lock so that two threads racing past the first
                // check don't both compute and log.
                if (this.mainProcess == null) {
                    final ApplicationInfo applicationInfo = this.context.getContext().getApplicationInfo();
                    final String currentProcessName = ProcessUtils.getMyProcessName();
                    if (applicationInfo != null) {
                        final String processName = applicationInfo.processName;
                        this.mainProcess = (processName != null && processName.equals((Object)currentProcessName));
                    }
                    if ((this.mainProcess == null || !this.mainProcess) && "com.google.android.gms.analytics".equals((Object)currentProcessName)) {
                        this.mainProcess = Boolean.TRUE;
                    }
                    // Fall back to the main process when the process name could not be checked.
                    if (this.mainProcess == null) {
                        this.mainProcess = Boolean.TRUE;
                        this.context.getLogger().warn("My process not in the list of running processes");
                    }
                }
            }
        }
        return (boolean)this.mainProcess;
    }
    
    /**
     * Splits on commas and keeps only tokens that Integer.parseInt accepts. Example: "3,x,7" gives
     * {3, 7}, and " 4" is dropped because of its space. An empty source gives an empty set.
     */
    public final Set<Integer> parseExcludedIds() {
        final String idsSource = AnalyticsConfig.excludedIds.get();
        final String cachedSource;
        // Re-parse only when the comma-separated source has changed.
        if (this.excludedIds == null || (cachedSource = this.cachedIdsSource) == null || !cachedSource.equals((Object)idsSource)) {
            final String[] split = TextUtils.split(idsSource, ",");
            final Set<Integer> set = new HashSet<Integer>();
            for (int length = split.length, i = 0; i < length; ++i) {
                final String str2 = split[i];
                try {
                    set.add(Integer.parseInt(str2));
                }
                catch (NumberFormatException ex) {}
            }
            // Both fields are stored together so that the next comparison is made against the
            // string this set was built from.
            this.cachedIdsSource = idsSource;
            this.excludedIds = set;
        }
        return this.excludedIds;
    }
}
