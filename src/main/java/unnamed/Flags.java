package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ConditionVariable;

/**
 * Provides access to ads flags stored in shared preferences.
 */
@KeepAnnotation
public final class Flags {

    /** Lock to guard flag initialization. */
    public final Object lock = new Object();

    /** Opened once initialization has finished. */
    public final ConditionVariable initLatch = new ConditionVariable();

    /** Whether flags were initialized. */
    public volatile boolean initialized = false;

    /** Application context. */
    public Context appContext;

    /** Preferences holding flag values. */
    public SharedPreferences preferences = null;

    /**
     * Initialize Flags by preparing context and shared preferences usable internally.
     */
    public final void initialize(Context context) {

        // Fast path on the volatile flag without taking the lock. The check is repeated under the
        // lock.
        if (initialized) {
            return;
        }
        synchronized (lock) {
            if (initialized) {
                return;
            }

            appContext =
                    (context.getApplicationContext() == null)
                            ? context
                            : context.getApplicationContext();

            try {
                // Context where the flags' preferences are stored.
                Context storageContext = ContextUtil.getStorageContext(context);
                if (storageContext == null && context != null) {
                    Context applicationContext = context.getApplicationContext();
                    storageContext = applicationContext != null ? applicationContext : context;
                }
                if (storageContext == null) {
                    // initialized stays false, but finally still opens the latch, so getFlag
                    // returns defaults instead of waiting. A later initialize call can retry.
                    return;
                }

                DiskAccessHelper.allowDiskAccess();

                preferences = storageContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
                // Set only after preferences is assigned, so a thread that sees true also sees the
                // preferences.
                initialized = true;
            } finally {
                // Whether we are successful or not, allow requests to proceed.
                initLatch.open();
            }
        }
    }

    /**
     * Returns the flag's value, or its default if flags are not initialized.
     *
     * @param flag the flag to read.
     * @param <T>  static return type.
     * @return flag value from a flag type.
     */
    public final <T> T getFlag(Flag<T> flag) {

        // Wait for initialization.
        if (!initLatch.block(5000)) {
            // Reached if the latch stays closed for 5000 ms.
            throw new IllegalStateException("Flags.initialize() was not called!");
        }

        // Not initialized: fall back to the flag's default value.
        if (!initialized || preferences == null) {
            // Rechecked under the lock, since initialize may be finishing concurrently.
            synchronized (lock) {
                if (!initialized || preferences == null) {
                    return flag.getDefaultValue();
                }
            }
        }

        // The stored value is read through FlagCallable, run with appContext.
        return (T) ContextRunner.run(appContext, new FlagCallable(this, flag));
    }

    public static SharedPreferences getPreferences(Flags flags) {
        return flags.preferences;
    }
}
