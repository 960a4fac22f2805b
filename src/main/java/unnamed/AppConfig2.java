package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.models.Geo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The app's configuration: the backend's base URLs and the flags, numbers and texts the screens
 * read. The values come from the asset app_config.json; the backend is the server on this
 * machine whose port the system property backend.port gives (8080 when unset).
 */
public final class AppConfig2 {
    public static final String TAG = "AppConfig2";

    /** Called on the main thread once the config has loaded. */
    public interface Listener {
        void onConfigLoaded();
    }

    /** Called on the main thread once the config has loaded. */
    public interface ConfigListener {
        void onConfigLoaded();
    }

    public static final int SHARE_COINS_THRESHOLD = 100;
    public static final int DEFAULT_AD_TYPE = 0;
    public static final boolean NAV_BAR_COLOR_ENABLED = true;
    public static final boolean DEBUG_MODE = false;
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static String appHost = "127.0.0.1";
    public static String baseUrl = "http://" + appHost + ":" + System.getProperty("backend.port", "8080") + "/";
    public static String apiBaseUrl = baseUrl + "api/";
    public static String webBaseUrl = baseUrl;
    public static String assetsBaseUrl = baseUrl.substring(0, baseUrl.length() - 1);
    public static String inviteUrl = baseUrl + "invite";
    public static String appShareUrl = baseUrl + "app";

    public static String supportEmail;
    public static String earnShareSuffix;
    public static String payoutShareSuffix;
    public static int inviteCoins;
    public static String inviteReward;
    public static int rewardsCoins2;
    public static int rewardsReferrals;
    public static int rewardsBonus;
    public static int referralBonusCoins;
    public static int minRatingCount;
    public static int sdkEarnOptions;
    public static int nativeEarnOptions;
    public static boolean hideContactUs;
    public static boolean refreshAfterEarning;
    public static boolean restrictedOptionEnabled;
    public static boolean dailyNotificationScheduled;
    public static HashMap<Integer, ArrayList<String>> offerTagsByCategory = new HashMap<>();
    public static ArrayList<Geo> geoCountries = new ArrayList<>();

    private static JSONObject values = new JSONObject();
    private static boolean configLoaded;
    private static WeakReference<Activity> registered;
    private static String[] pendingNotice;

    private AppConfig2() {
    }

    /** Loads the config for the login screen; the activity registered then hears of it. */
    public static void init(Activity activity) {
        load(activity, null);
    }

    /** Loads the config again and tells the given activity when it is done. */
    public static void loadConfig(Activity activity) {
        load(activity, activity);
    }

    private static void load(Activity activity, final Activity listener) {
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            JSONObject loaded = read(context);
            new Handler(Looper.getMainLooper()).post(() -> {
                apply(loaded);
                Activity target = listener != null ? listener
                        : registered != null ? registered.get() : null;
                if (target != null && AppUtils2.isActivityAlive(target)) {
                    notifyLoaded(target);
                }
            });
        }).start();
    }

    private static JSONObject read(Context context) {
        try (InputStream in = context.getAssets().open("app_config.json")) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            return new JSONObject(new String(bytes, 0, Math.max(read, 0), "UTF-8"));
        } catch (Exception e) {
            Logger2.error(TAG, "Config not loaded", e);
            return new JSONObject();
        }
    }

    static void apply(JSONObject config) {
        values = config;
        supportEmail = config.optString("support_email", supportEmail);
        earnShareSuffix = config.optString("earn_share_suffix", "");
        payoutShareSuffix = config.optString("payout_share_suffix", "");
        inviteCoins = config.optInt("invite_coins");
        inviteReward = config.optString("invite_reward", "");
        rewardsCoins2 = config.optInt("rewards_coins");
        rewardsReferrals = config.optInt("rewards_referrals");
        rewardsBonus = config.optInt("rewards_bonus");
        referralBonusCoins = config.optInt("referral_bonus_coins");
        minRatingCount = config.optInt("min_rating_count");
        sdkEarnOptions = config.optInt("sdk_earn_options");
        nativeEarnOptions = config.optInt("native_earn_options");
        hideContactUs = config.optBoolean("hide_contact_us");
        refreshAfterEarning = config.optBoolean("refresh_after_earning");
        restrictedOptionEnabled = config.optBoolean("restricted_option_enabled");
        // Sharing an earning or a payout, and the coins it earns, as the share dialogs offer it.
        AppPrefs.setShareActivityAvailable(config.optBoolean("share_activity_available"));
        AppPrefs.setShareActivityCoinsAmount(config.optInt("share_activity_coins_amount"));
        offerTagsByCategory = lists(config.optJSONObject("offer_tags_by_category"));
        JSONObject notice = config.optJSONObject("notice");
        pendingNotice = notice == null ? null
                : new String[]{notice.optString("title"), notice.optString("message")};
        configLoaded = true;
    }

    private static HashMap<Integer, ArrayList<String>> lists(JSONObject object) {
        HashMap<Integer, ArrayList<String>> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray array = object.optJSONArray(key);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.optString(i));
            }
            map.put(Integer.valueOf(key), list);
        }
        return map;
    }

    private static void notifyLoaded(Activity activity) {
        if (activity instanceof Listener) {
            ((Listener) activity).onConfigLoaded();
        } else if (activity instanceof ConfigListener) {
            ((ConfigListener) activity).onConfigLoaded();
        }
    }

    public static boolean isConfigLoaded() {
        return configLoaded;
    }

    /** Makes the activity the one told when a load started by init ends. */
    public static void register(Activity activity, FragmentManager fragmentManager) {
        registered = new WeakReference<>(activity);
    }

    /** Shows the config's notice once, on the first screen that asks after it loaded. */
    public static void showPendingDialogs(Activity activity, FragmentManager fragmentManager) {
        if (pendingNotice != null && AppUtils2.isActivityAlive(activity)) {
            String[] notice = pendingNotice;
            pendingNotice = null;
            ToastHelper.showDialog(activity, notice[0], notice[1]);
        }
    }

    /** True when the config closes redeeming. */
    public static boolean isBlocked() {
        return values.optBoolean("blocked");
    }

    public static boolean isAdsEnabled() {
        return values.optBoolean("ads_enabled");
    }

    public static boolean isHowToEnabled() {
        return values.optBoolean("how_to_enabled");
    }

    public static boolean isPhoneVerificationEnabled() {
        return values.optBoolean("phone_verification_enabled");
    }

    public static boolean isOffersLoadingDisabled() {
        return values.optBoolean("offers_loading_disabled");
    }

    public static boolean isCustomFontEnabled() {
        return values.optBoolean("custom_font_enabled");
    }

    public static boolean usesCustomIcons() {
        return values.optBoolean("custom_icons");
    }

    public static boolean useBlueOffersIcon() {
        return values.optBoolean("blue_offers_icon");
    }

    public static boolean isCashFlavor() {
        return "cash".equals(values.optString("flavor"));
    }

    public static boolean isEasyFlavor() {
        return "easy".equals(values.optString("flavor"));
    }

    public static boolean isColoredFlavor() {
        return "colored".equals(values.optString("flavor"));
    }
}
