/*
 * Keeps process-wide state for a device protection and phone verification client in static fields,
 * and exposes static entry points that use it. init stores the app id, API client, traffic source
 * and callback. It then either registers a challenge, when an advertising id is already known, or
 * hands control to DeviceUtils.a. markInitialized later sets initialized and replays any
 * scheduleTask call that arrived too early. The phone calls need initialization and a terms flag
 * in shared preferences; each builds a JSON payload with ConfigProvider and passes it to the API
 * client with a callback adapter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import io.adjoe.protection.AdjoeProtectionException;
import io.adjoe.protection.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdjoeProtection {

    /**
     * Guards against overlapping init calls. init clears it on failure; markInitialized and
     * resetInitializing also clear it.
     */
    public static volatile boolean initializing;

    /**
     * Written only in markInitialized. The request methods read it without a lock, while
     * scheduleTask checks it again under the class lock.
     */
    public static volatile boolean initialized;

    public static FinishCallback initCallback;

    public static String deviceId;
    public static String appId;
    public static String advertisingId;

    public static TrafficSource trafficSource;

    public static ApiClient2 client;

    /**
     * Holds at most one early scheduleTask request; a second early call replaces the first.
     */
    public static volatile PendingInit pendingInit;

    public static FinishCallback getInitCallback() {
        return initCallback;
    }

    /**
     * Clears the flag and always returns false.
     */
    public static boolean resetInitializing() {
        initializing = false;
        return false;
    }

    public static String setAdvertisingId(String id) {
        return advertisingId = id;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * Synchronized on the class, so it shares one lock with scheduleTask and markInitialized.
     */
    public synchronized static void init(final Context context,
                                         final String apiKey,
                                         final String appId,
                                         final TrafficSource source,
                                         final FinishCallback callback) {
        // A call that arrives while another is in progress is rejected through its own callback,
        // and the first call's stored callback is left in place.
        if (initializing) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("already initializing"));
            }

            return;
        }

        initializing = true;
        try {
            AdjoeProtection.appId = appId;
            client = new ApiClient2(apiKey);
            trafficSource = source;
            initCallback = callback;

            // With an advertising id already set, the challenge is registered at once; otherwise
            // control passes to DeviceUtils.a with a DeviceCallback.
            if (advertisingId != null) {
                try {
                    client.registerChallenge(
                        new ChallengeCallback(context, advertisingId)
                    );
                } catch (Exception exception) {
                    // Failures at this step go to the stored callback, which at this point is the
                    // same object as the callback argument.
                    if (initCallback != null) {
                        initCallback.onError(
                            new AdjoeProtectionException(
                                "Prepare advertisingId error",
                                exception
                            )
                        );
                    }

                    initializing = false;
                }
            } else {
                DeviceUtils.a(context, new DeviceCallback(context));
            }
        } catch (Exception exception) {
            // Any failure while setting up, such as building ApiClient2, is reported and clears
            // initializing, so init can be called again.
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("Init error", exception));
            }

            initializing = false;
        }
    }

    /**
     * Reads the terms flag from the library's private preferences file; a flag that was never
     * written counts as false.
     */
    public static boolean isTosAccepted(Context context) {
        return context
            .getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE)
            .getBoolean("tos-accepted", false);
    }

    public static void checkPhoneVerification(final Context context,
                                              final String phoneNumber,
                                              final String countryCode,
                                              final PhoneCallback callback) {
        // The checks run in order, first initialization and then terms acceptance; each failure
        // reports one error and returns before any payload is built.
        if (!initialized) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("not initialized"));
            }

            return;
        }

        if (!isTosAccepted(context)) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("tos not accepted"));
            }

            return;
        }

        // Only a JSONException from building the payload is caught here; a null callback is passed
        // on inside the adapter unchanged.
        try {
            JSONObject payload =
                ConfigProvider.buildPhoneCheckPayload(
                    context,
                    appId,
                    deviceId,
                    advertisingId,
                    phoneNumber,
                    countryCode
                );

            client.checkPhoneVerification(
                payload.toString(),
                new PhoneCallbackAdapter(callback)
            );
        } catch (JSONException exception) {
            if (callback != null) {
                callback.onError(
                    new AdjoeProtectionException(
                        "phone verification check error",
                        exception
                    )
                );
            }
        }
    }

    public static void checkVerificationStatus(Context context, final StatusCallback callback) {
        if (!initialized) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("not initialized"));
            }

            return;
        }

        if (!isTosAccepted(context)) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("tos not accepted"));
            }

            return;
        }

        try {
            // The status payload carries the same ids as the other calls but no phone number or
            // code.
            JSONObject payload = ConfigProvider.buildStatusPayload(context, appId, deviceId, advertisingId);

            client.checkPhoneVerificationStatus(
                payload.toString(),
                new PhoneVerificationCallback2(callback)
            );
        } catch (JSONException exception) {
            if (callback != null) {
                callback.onError(
                    new AdjoeProtectionException(
                        "phone verification status error",
                        exception
                    )
                );
            }
        }
    }

    /**
     * Receives the outcome of checkVerificationStatus: verified, not verified, or an error.
     */
    public interface StatusCallback {
        void onVerified();

        void onNotVerified();

        void onError(Exception exception);
    }

    public static void verifyPhoneCode(
        final Context context,
        String validationCode,
        final VerifyCallback callback) {
        if (!initialized) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("not initialized"));
            }

            return;
        }

        if (!isTosAccepted(context)) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("tos not accepted"));
            }

            return;
        }

        // A null or empty code is rejected before the payload is built, after the initialization
        // and terms checks.
        if (validationCode == null || validationCode.isEmpty()) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("empty validation code supplied"));
            }

            return;
        }

        try {
            JSONObject payload =
                ConfigProvider.buildVerifyPayload(
                    context,
                    appId,
                    deviceId,
                    advertisingId,
                    validationCode
                );

            client.verifyPhoneNumber(payload.toString(), new CodeVerifyCallback(callback));
        } catch (JSONException exception) {
            if (callback != null) {
                callback.onError(
                    new AdjoeProtectionException(
                        "phone verification verify error",
                        exception
                    )
                );
            }
        }
    }

    /**
     * Double-checked: the volatile read skips the lock once initialization is done. The second
     * check under the lock stops a request from being parked after markInitialized has already
     * taken pendingInit, which would otherwise leave that request stranded.
     */
    public static void scheduleTask(final Context context,
                                    String placementId,
                                    final InitCallback initCallback) {
        // Deferred until initialization has finished.
        if (!initialized) {
            synchronized (AdjoeProtection.class) {
                if (!initialized) {
                    pendingInit = new PendingInit(placementId, initCallback);

                    return;
                }
            }
        }

        String uuid;
        // If no uuid has been saved, the literal "uuid" is sent instead.
        uuid = context
            .getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE)
            .getString("uuid", "uuid");

        VerificationRequest verificationRequest =
            new VerificationRequest(uuid, appId, advertisingId, deviceId);

        // RequestSender receives the shared client, the ids gathered during init and the caller's
        // callback.
        RequestSender.create(client, verificationRequest, initCallback)
            .send(context, placementId);
    }

    /**
     * apply updates the in-memory preferences immediately and writes to disk later, so
     * isTosAccepted sees the new value at once.
     */
    public static void setTosAccepted(Context context, boolean value) {
        context
            .getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("tos-accepted", value)
            .apply();
    }

    public static void submitAdvertisingId(Context context, final String advertisingId) {
        // client is used without a null check, so this must run after init has created it.
        client.registerChallenge(new ChallengeCallback(context, advertisingId));
    }

    public static void createAccount(final Context context,
                                     String token,
                                     AccountInfo account) throws JSONException {
        SharedPreferences prefs =
            context.getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE);

        // Once the create-finished flag is set, the account goes to updateDevice; before that, it
        // goes to createUser. Both payloads call TrafficSource.getValue, which dereferences
        // trafficSource, so init must have set it.
        if (prefs.getBoolean("create-finished", false)) {
            JSONObject jsonObject =
                ConfigProvider.buildUpdatePayload(
                    context,
                    appId,
                    deviceId,
                    token,
                    account,
                    TrafficSource.getValue(trafficSource)
                );

            client.updateDevice(
                jsonObject.toString(),
                new CreateAccountCallback(context)
            );

            return;
        } else {
            JSONObject jsonObject =
                ConfigProvider.buildCreatePayload(
                    context,
                    appId,
                    deviceId,
                    token,
                    account,
                    TrafficSource.getValue(trafficSource)
                );

            client.createUser(
                jsonObject.toString(),
                new UpdateAccountCallback(context)
            );
        }
    }

    public static void markInitialized(Context context) {
        PendingInit pending;
        // The flags and pendingInit change under the same class lock that scheduleTask checks, so
        // an early request is either parked before this point or sees initialized as true
        // afterwards.
        synchronized (AdjoeProtection.class) {
            initializing = false;
            initialized = true;
            pending = pendingInit;
            pendingInit = null;
        }

        // The replayed call runs outside the lock; because initialized is now true, it goes
        // straight to sending.
        if (pending != null) {
            scheduleTask(context, PendingInit.getPlacementId(pending), PendingInit.getCallback(pending));
        }
    }

    /**
     * Each constant carries the lower-case string that is placed in the create and update
     * payloads.
     */
    public enum TrafficSource {
        ORGANIC("organic"),
        AFFILIATE("affiliate"),
        INCENT("incent"),
        NETWORK("network"),
        NONE("none");

        public String value;

        TrafficSource(String value) {
            this.value = value;
        }

        public static String getValue(TrafficSource source) {
            return source.value;
        }
    }

    public interface FinishCallback {
        void onFinished();

        void onError(Exception exception);
    }

    public interface InitCallback {
        void onSuccess();

        void onScheduled();

        void onPlayServicesNotAvailable();

        void onError(Exception exception);
    }

    public interface PhoneCallback {
        void onSuccess();

        void onAlreadyVerified();

        void onError(Exception exception);

        void onTooManyAttempts();

        void onInvalidCountryCode();

        void onAlreadyTaken();
    }

    public interface VerifyCallback {
        void onVerified();

        void onError(Exception exception);

        void onInvalidCode();

        void onMaxAllowedDevicesReached();

        void onTooManyAttempts();
    }

    /**
     * Holds the arguments of one early scheduleTask call, so that markInitialized can replay it;
     * the static getters read the fields of the instance they are given.
     */
    public static final class PendingInit {
        public String placementId;
        public InitCallback callback;

        public PendingInit(String placementId, InitCallback callback) {
            this.placementId = placementId;
            this.callback = callback;
        }

        public static String getPlacementId(PendingInit pendingInit) {
            return pendingInit.placementId;
        }

        public static InitCallback getCallback(PendingInit init) {
            return init.callback;
        }
    }
}
