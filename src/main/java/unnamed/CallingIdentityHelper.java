package unnamed;

import android.os.Binder;

/**
 * Utility class for making safe calls within your app.
 */
public final class CallingIdentityHelper {

    /**
     * Calls provider.get(); if that throws a SecurityException, calls it again with the
     * calling identity cleared and restores the identity afterwards.
     *
     * @param provider a {@link ValueProvider} which returns a value without checked
     *                 exceptions.
     */
    public static <V> V callWithIdentityFallback(ValueProvider<V> provider) {
        try {
            return provider.get();
        } catch (SecurityException e) {
            // The call is retried with this process's identity instead of the caller's. A second
            // SecurityException propagates.
            long token = Binder.clearCallingIdentity();
            try {
                return provider.get();
            } finally {
                // This sits in finally, so the caller's identity is restored even if the retry
                // throws.
                Binder.restoreCallingIdentity(token);
            }
        }
    }
}
