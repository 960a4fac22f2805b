package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import io.adjoe.sdk.AdjoeInitialisationListener;
import io.adjoe.sdk.SharedPreferencesProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the adjoe SDK helpers: device and user identity, consent, connectivity, dates and
 * the stored partner apps, all kept in the SDK's preference store.
 */
public class AdjoeUtils {
    static final String CONSENT = "consent_given";
    static final String USER_UUID = "user_uuid";
    static final String EXTERNAL_USER_ID = "external_user_id";
    static final String DEVICE_APPS_UPLOADED = "device_apps_uploaded";

    /** The app key is the string resource adjoe_api_key, when the app defines it. */
    public static String getSdkHash(Context context) {
        int id = context.getResources().getIdentifier("adjoe_api_key", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getHashedDeviceId(Context context) {
        String id = getDeviceId(context);
        return id == null ? null : SdkConfig.checksum(sha256(id));
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    /** A stable group 0..99 derived from the device id. */
    public static int getTestGroup(Context context) {
        String id = getDeviceId(context);
        return id == null ? 0 : Math.abs(id.hashCode() % 100);
    }

    public static boolean isConsentGiven(Context context) {
        return SharedPreferencesProvider.a(context, CONSENT, false);
    }

    public static void setConsentGiven(Context context, boolean given) {
        SharedPreferencesProvider.a().a(CONSENT, given).a(context);
    }

    public static String getUserUuid(Context context) {
        return SharedPreferencesProvider.b(context, USER_UUID, null);
    }

    public static void setUserUuid(Context context, String uuid) {
        SharedPreferencesProvider.a().a(USER_UUID, uuid).a(context);
    }

    public static String getExternalUserId(Context context) {
        return SharedPreferencesProvider.b(context, EXTERNAL_USER_ID, null);
    }

    public static void setExternalUserId(Context context, String id) {
        SharedPreferencesProvider.a().a(EXTERNAL_USER_ID, id).a(context);
    }

    public static boolean hasUserIdentifiers(Context context) {
        return isConsentGiven(context) && getUserUuid(context) != null;
    }

    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getNetworkCountryIso();
        return country == null || country.isEmpty() ? Locale.getDefault().getCountry() : country.toUpperCase(Locale.ROOT);
    }

    static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String toIsoString(Date date) {
        return date == null ? null : isoFormat().format(date);
    }

    /** Null when the text is not an ISO date. */
    public static Date parseIsoDate(String text) {
        try {
            return isoFormat().parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Point getDisplayResolution(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** The count AdjoeApiClient raises after each usage history upload. */
    public static int getUsageAccessCount(Context context) {
        return SharedPreferencesProvider.a(context, "l", 0);
    }

    public static void onUsagePermissionGranted(Context context) {
        AdjoeApiClient.getInstance(context).uploadUsageHistory(context, true);
    }

    public static void markDeviceAppsUploaded(Context context) {
        SharedPreferencesProvider.a().a(DEVICE_APPS_UPLOADED, System.currentTimeMillis()).a(context);
    }

    /** Registers the device with the backend. */
    public static void initialise(Context context, AdjoeInitialisationListener listener) {
        try {
            AdjoeApiClient.getInstance(context).registerDevice(context, null, true);
            if (listener != null) {
                listener.onInitialisationFinished();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onInitialisationError(e);
            }
        }
    }

    /** The usage service may run only with consent and usage access. */
    public static boolean isServiceAllowed(Context context) {
        return isConsentGiven(context) && hasUsageAccess(context);
    }

    public static boolean isServiceEnabled(Context context) {
        return SharedPreferencesProvider.a(context, SdkConfig.toKey("UsageServiceEnabled"), true);
    }

    /** Adds the apps of a campaigns list to the stored partner apps, keeping what is known of each. */
    public static void insertOrUpdatePartnerApps(Context context, JSONArray apps) {
        List<CampaignApp> updated = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            try {
                CampaignApp app = CampaignApp.fromJson(apps.getJSONObject(i));
                CampaignApp known = SdkConfig.findCampaignApp(context, app.packageName);
                if (known != null) {
                    app.installed = known.installed;
                    app.usage = known.usage;
                    app.lastRewardTime = known.lastRewardTime;
                    app.clickTime = known.clickTime;
                    if (app.clickUuid == null) {
                        app.clickUuid = known.clickUuid;
                    }
                    if (app.viewUuid == null) {
                        app.viewUuid = known.viewUuid;
                    }
                }
                updated.add(app);
            } catch (JSONException ignored) {
            }
        }
        SdkConfig.saveCampaignApps(context, updated.toArray(new CampaignApp[0]));
    }

    public static int getCurrentRewardLevel(Context context, String packageName) {
        CampaignApp app = SdkConfig.findCampaignApp(context, packageName);
        RewardLevel level = app == null ? null : UsageHelper.instance.findRewardLevel(context, packageName, app.usage / 1000);
        return level == null ? 0 : level.level;
    }

    /** Milliseconds of use until the next level, -1 when there is none. */
    public static long getRemainingTimeUntilNextReward(Context context, String packageName) {
        CampaignApp app = SdkConfig.findCampaignApp(context, packageName);
        if (app != null) {
            for (RewardLevel level : app.rewardLevels) {
                if (level.getRewardMillis() > app.usage) {
                    return level.getRewardMillis() - app.usage;
                }
            }
        }
        return -1;
    }

    /** Starts what the usage service does: syncing the usage with the backend. */
    public static class ServiceStarter {
        public static void start(Context context) {
            AdjoeApiClient.getInstance(context).fetchUsage(context, true, null);
        }
    }

    /** The SDK configuration the backend sends, and the stored partner apps. */
    public static class SdkConfig {
        static final String USER_BLOCKED = "user_blocked";
        static final String STATE = "sdk_config_state";
        static final String CAMPAIGN_APPS = "campaign_apps";

        public enum SdkConfigState {
            NONE,
            LOADING,
            LOADED
        }

        public static String toKey(String name) {
            return "config_" + name;
        }

        public static boolean isUserBlocked(Context context) {
            return SharedPreferencesProvider.a(context, USER_BLOCKED, false);
        }

        public static boolean isFraudBlocked(Context context) {
            return SharedPreferencesProvider.a(context, toKey("FraudBlocked"), false);
        }

        public static void setState(Context context, SdkConfigState state) {
            SharedPreferencesProvider.a().a(STATE, state.name()).a(context);
        }

        public static String getBundleDir(Context context) {
            File dir = new File(context.getFilesDir(), "adjoe-bundle");
            dir.mkdirs();
            return dir.getPath();
        }

        /** Lower-case hex of the bytes. */
        public static String checksum(byte[] bytes) {
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }

        public static List<CampaignApp> getCampaignApps(Context context) {
            List<CampaignApp> apps = new ArrayList<>();
            try {
                JSONObject stored = new JSONObject(SharedPreferencesProvider.b(context, CAMPAIGN_APPS, "{}"));
                JSONArray names = stored.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    apps.add(CampaignApp.fromJson(stored.getJSONObject(names.getString(i))));
                }
            } catch (JSONException ignored) {
            }
            return apps;
        }

        public static CampaignApp findCampaignApp(Context context, String packageName) {
            for (CampaignApp app : getCampaignApps(context)) {
                if (app.packageName.equals(packageName)) {
                    return app;
                }
            }
            return null;
        }

        public static synchronized void saveCampaignApps(Context context, CampaignApp[] apps) {
            try {
                JSONObject stored = new JSONObject(SharedPreferencesProvider.b(context, CAMPAIGN_APPS, "{}"));
                for (CampaignApp app : apps) {
                    stored.put(app.packageName, app.toJson());
                }
                SharedPreferencesProvider.a().a(CAMPAIGN_APPS, stored.toString()).a(context);
            } catch (JSONException ignored) {
            }
        }

        public static void showRewardToast(Context context, String value, int currency, String title, String text) {
            Toast.makeText(context, title + ": " + value + " " + text, Toast.LENGTH_LONG).show();
        }

        public static void showInternalRewardToast(Context context, long value, String currency, String title) {
            Toast.makeText(context, title + ": " + value + " " + currency, Toast.LENGTH_LONG).show();
        }
    }
}
