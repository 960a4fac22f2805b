/*
 * Static getters and setters over the app's default SharedPreferences, fetched anew through
 * AppContextHolder's context on each call, plus a separate private file of bread crumbs keyed by
 * timestamp. Keys are resolved with PrefKeyResolver from StringResourceIds, except the completed
 * native offer list, which uses a literal key shared by its three methods. Lists and the user are
 * stored as Gson JSON strings. Gson parses an empty string to null, so those readers return null
 * when nothing is stored, unless they substitute an empty list. Writers use commit(), which writes
 * before returning, or apply(), which updates memory at once and writes to disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrolor.rewardscore.models.BreadCrumb;
import com.melrolor.rewardscore.models.FeatureRestriction;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.User;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppPrefs {
    /**
     * Name of the separate preferences file opened by getBreadCrumbPrefs; it is public and not
     * final, so reassigning it redirects every later bread crumb read and write to another file.
     */
    public static String breadCrumbPrefsName = "BREAD_CRUMB";

    /**
     * Returns the stored offer ids as a fresh, modifiable ArrayList. A missing key reads as an
     * empty string, Gson yields null for it, and an empty list is returned instead.
     */
    public static ArrayList<String> getNotificationOfferIds() {
        final SharedPreferences prefs = getPrefs();
        String idKey = PrefKeyResolver.getString(StringResourceIds.native_offer_notification_ids);
        String array = prefs.getString(idKey, "");
        String[] items = new Gson().fromJson(array, String[].class);

        if (items != null) {
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that
            // addNotificationOfferId can remove from and append to.
            List<String> listOffer = Arrays.asList(items);
            return new ArrayList<>(listOffer);
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Stored alarm time, or 0 when never set; getNativeOfferSameDayAlarm2 works the same way on
     * its own key.
     */
    public static long getNativeOfferSameDayAlarm1(){
        return getPrefs().getLong(PrefKeyResolver.getString(StringResourceIds.native_offer_same_day_alarm_1),0);
    }
    public static long getNativeOfferSameDayAlarm2(){
        return getPrefs().getLong(PrefKeyResolver.getString(StringResourceIds.native_offer_same_day_alarm_2),0);
    }


    /**
     * Returns null, not an empty list, when nothing has been stored, so callers must check for it;
     * offers written by setSdkOffers come back with their options lists emptied.
     */
    public static ArrayList<Offer> getSdkOffers() {
        final SharedPreferences prefs = getPrefs();
        final String offerTag = PrefKeyResolver.getString(StringResourceIds.sdk_offers_with_category);
        final String prefsString = prefs.getString(offerTag, "");
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Offer> at runtime, so
        // Gson builds Offer objects rather than generic maps.
        Type type = new TypeToken<ArrayList<Offer>>() {
        }.getType();
        return new Gson().fromJson(prefsString, type);

    }

    public static String getPeanutlabsUserId() {
        final SharedPreferences prefs = getPrefs();
        String pnUserID = prefs.getString(PrefKeyResolver.getString(StringResourceIds.peanutlabs_user_id), "");
        return pnUserID;
    }

    /**
     * @return stored difference between server time and device time
     */
    public static long getServerTimeDifference() {
        final SharedPreferences prefs = getPrefs();
        long diff = prefs.getLong(PrefKeyResolver.getString(StringResourceIds.server_time_difference), 0);
        return diff;
    }

    /**
     * Read with a default of 0. The setter below uses apply(), so a read right after it in the
     * same process already sees the new value before the disk write finishes.
     */
    public static long getShortIntervalFdJobStartTime() {
        final SharedPreferences prefs = getPrefs();
        long time = prefs.getLong(PrefKeyResolver.getString(StringResourceIds.short_interval_fd_job_start_time), 0);
        return time;
    }

    public static void setShortIntervalFdJobStartTime(long time) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.short_interval_fd_job_start_time), time);
        editor.apply();
    }


    /**
     * Returns null when the list was never stored; setSupportedSdkEarnOptions(null) stores the
     * text null, which also parses back to null here.
     */
    public static ArrayList<Integer> getSupportedSdkEarnOptions() {
        final SharedPreferences prefs = getPrefs();
        String gsonString = prefs.getString(PrefKeyResolver.getString(StringResourceIds.supported_sdk_earn_options_by_server), "");
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return new Gson().fromJson(gsonString, type);
    }


    public static long getNumberVerificationBannerTimestamp() {
        final SharedPreferences prefs = getPrefs();
        long timeStamp = prefs.getLong(PrefKeyResolver.getString(StringResourceIds.number_verification_banner_timestamp), 0);
        return timeStamp;
    }

    public static String getTwitterShareType() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getString(PrefKeyResolver.getString(StringResourceIds.twitter_share_type_key), "");
    }

    /**
     * Returns null when nothing is stored, after clearUserData has written an empty string, or
     * when parsing throws NumberFormatException or JsonSyntaxException; those two exceptions are
     * logged first.
     */
    public static User getUser() {
        try {
            final SharedPreferences prefs = getPrefs();
            String userJobString = prefs.getString(PrefKeyResolver.getString(StringResourceIds.user_data), "");
            return new Gson().fromJson(userJobString, User.class);
        } catch (NumberFormatException | JsonSyntaxException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * Read-then-write on the daily check-in counter through commit(); an unset counter reads as 0,
     * so the first call stores 1.
     */
    public static void incrementDailyCheckInAttempts(){
        setDailyCheckInAttempts(getDailyCheckInAttempts() + 1);
    }

    /**
     * Same read-then-write pattern for the long-interval job counter, so a stored 4 becomes 5; its
     * setter writes with apply() rather than commit().
     */
    public static void incrementLongIntervalFdJobAttempts() {
        int attempts = getLongIntervalFdJobTotalAttempts();
        setLongIntervalFdJobTotalAttempts(++attempts);
    }

    /**
     * Same increment for the native offer notification counter, written with commit().
     */
    public static void incrementNativeOfferNotificationAttempts() {
        int attempts = getNativeOfferNotificationTotalAttempts();
        setNativeOfferNotificationTotalAttempts(++attempts);
    }

    public static boolean isShareActivityAvailable() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(PrefKeyResolver.getString(StringResourceIds.share_activity_available), false);
    }

    public static boolean isAuthSuccessful() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(PrefKeyResolver.getString(StringResourceIds.auth_successful), false);
    }

    public static boolean isNotificationCommission() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(PrefKeyResolver.getString(StringResourceIds.notification_commission), false);
    }

    public static boolean isDailyCheckInSetByServer(){
        return getPrefs().getBoolean(PrefKeyResolver.getString(StringResourceIds.daily_check_in_set_by_server), false);
    }

    /**
     * Defaults to true when unset, unlike the commission flag above, which defaults to false.
     */
    public static boolean isNotificationDaily() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(PrefKeyResolver.getString(StringResourceIds.notification_daily), true);
    }


    /**
     * Reads true until setFirstLaunch(false) has been stored, because a missing key defaults to
     * true.
     */
    public static boolean isFirstLaunch() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(PrefKeyResolver.getString(StringResourceIds.first_launch), true);
    }

    public static boolean isNotificationInApp() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(PrefKeyResolver.getString(StringResourceIds.notification_in_app), true);
    }

    public static boolean isInviteDialogShown() {
        return getPrefs().getBoolean(PrefKeyResolver.getString(StringResourceIds.invite_dialog_shown), false);
    }

    public static boolean isNativeOfferSameDayAlarm(){
       return getPrefs().getBoolean(PrefKeyResolver.getString(StringResourceIds.native_offer_same_day_alarm),false);
    }

    public static boolean isUserTemporaryLocked(){
        return getPrefs().getBoolean(PrefKeyResolver.getString(StringResourceIds.user_temporary_locked),false);
    }

    /**
     * Resets the signed-in user's data. The pre-auth key and user JSON become empty strings, so
     * getPreAuthKey returns an empty string and getUser returns null; the first native offer id
     * becomes 0, and the seven totals keys are removed, so later reads of them get the caller's
     * default. All changes go through one editor and one commit(), so they are written together
     * before the method returns. Bread crumbs, completed native offer ids and the other flags are
     * left as they are.
     */
    public static void clearUserData() {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.pre_auth_key), "");
        editor.putString(PrefKeyResolver.getString(StringResourceIds.user_data), "");
        editor.putInt(PrefKeyResolver.getString(StringResourceIds.first_native_offer_id), 0);
        editor.remove(PrefKeyResolver.getString(StringResourceIds.user_coins_total));
        editor.remove(PrefKeyResolver.getString(StringResourceIds.user_payout_total));
        editor.remove(PrefKeyResolver.getString(StringResourceIds.user_referrals_coins_total));
        editor.remove(PrefKeyResolver.getString(StringResourceIds.user_monetized_coins_total));
        editor.remove(PrefKeyResolver.getString(StringResourceIds.user_monetized_completions_count));
        editor.remove(PrefKeyResolver.getString(StringResourceIds.user_revenue_total_usd));
        editor.remove(PrefKeyResolver.getString(StringResourceIds.user_payout_total_usd));

        editor.commit();
    }

    /**
     * Stores the current time as the last session time.
     */
    public static void storeLastSessionTime() {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.user_session_time), AppUtils2.currentTimeMillis());
        editor.commit();
        // The logged time comes from a second clock read, so it can differ slightly from the value
        // stored above.
        Logger2.log(LogTags.DEFAULT_TAG, "Store Last Session Time : " + AppUtils2.currentTimeMillis());
    }

    /**
     * Replaces the whole stored user with newUser's Gson JSON, written with commit(). Passing null
     * stores the text null, which getUser parses back to null.
     */
    public static void saveUser(User newUser) {
        SharedPreferences preferences = getPrefs();
        String payload = new Gson().toJson(newUser);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.user_data), payload);
        editor.commit();
    }

    public static void setPreAuthKey(String token) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.pre_auth_key), token);
        editor.commit();
    }

    /**
     * Goes through setPrefInt, so unlike most setters here this one is written with apply().
     */
    public static void setLastUpdatedVersion(int version) {
        setPrefInt(PrefKeyResolver.getString(StringResourceIds.last_updated_version), version);
    }

    /**
     * Returns an empty string when no key is stored or after clearUserData. The log line records
     * only that a read happened, not the value.
     */
    public static String getPreAuthKey() {
        String payload = getPrefs()
                .getString(PrefKeyResolver.getString(StringResourceIds.pre_auth_key),
                        "");
        Logger2.log("Auth", "Auth Token read");
        return payload;
    }

    public static void setNativeOfferEverydayAlarmTime(long time){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.native_offer_everyday_alarm_time), time);
        editor.commit();
    }

    public static void setNativeOfferSameDayAlarm1(long time){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.native_offer_same_day_alarm_1), time);
        editor.commit();
    }

    public static void setPeanutlabsUserId(String id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.peanutlabs_user_id), id);
        editor.commit();
    }


    public static void setFirstLaunch(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.first_launch), b);
        editor.commit();
    }

    public static void setNotificationInApp(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.notification_in_app), b);
        editor.commit();
    }

    /**
     * Appends an offer id to the stored notification list, keeping 15 entries at most and dropping
     * the oldest first. An id already present causes no change and no write. Example: with ids a
     * through o stored (15 entries), adding p removes a and stores b through p, still 15.
     */
    public static void addNotificationOfferId(String offerId) {
        ArrayList<String> existingIds = getNotificationOfferIds();

        if (!existingIds.contains(offerId)) {
            // The limit is checked before adding, so a list of 15 loses its first entry to make
            // room, and a list built only by this method stays at 15.
            if (existingIds.size() >= 15) {
                existingIds.remove(0);
            }

            existingIds.add(offerId);

            String payLoad = new Gson().toJson(existingIds);
            final SharedPreferences prefs = getPrefs();
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString(PrefKeyResolver.getString(StringResourceIds.native_offer_notification_ids), payLoad);
            editor.commit();
        }
    }

    public static void setNativeOfferSameDayAlarm(boolean b){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.native_offer_same_day_alarm),b);
        editor.commit();
    }

    public static void setUserTemporaryLocked(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.user_temporary_locked), b);
        editor.commit();
    }

    public static long getDailyCheckInAvailableTime() {
        long time = 0;
        try {
            time = getPrefs().getLong(PrefKeyResolver.getString(StringResourceIds.daily_check_in_available_time), 0);
        } catch (ClassCastException ex) {
            // value stored with another type; fall back to 0
        }
        return time;
    }

    /**
     * Every method here except the bread crumb ones goes through this call, and those use
     * AppContextHolder too, so it must hold a context before any method of this class is called.
     */
    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    public static String getFcmToken() {
        return getPrefs().getString(PrefKeyResolver.getString(StringResourceIds.fcm_token_key), "");
    }

    /**
     * Parses the string that setFeatureRestrictions stored unchecked. Returns null when nothing is
     * stored; a stored string that is not valid JSON makes Gson throw here, because nothing
     * catches it.
     */
    public static ArrayList<FeatureRestriction> getFeatureRestrictions() {
        final SharedPreferences prefs = getPrefs();
        String featureRestrictionJsonString = prefs.getString(PrefKeyResolver.getString(StringResourceIds.feature_restrictions), "");
        Type typeList = new TypeToken<ArrayList<FeatureRestriction>>() {
        }.getType();
        return new Gson().fromJson(featureRestrictionJsonString, typeList);
    }

    public static String getFriendsReferralCode() {
        return getPrefs().getString(PrefKeyResolver.getString(StringResourceIds.friends_referral_code), "");
    }

    public static long getLastCrashTime() {
        return getPrefs().getLong(PrefKeyResolver.getString(StringResourceIds.last_crash_time), 0);

    }

    public static long getGoogleSafetyCheckTime() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getLong(PrefKeyResolver.getString(StringResourceIds.google_safety_check_time), 0);
    }

    /**
     * Read through getPrefInt, with 0 as the default for a version that was never set.
     */
    public static int getLastUpdatedVersion() {

        return getPrefInt(PrefKeyResolver.getString(StringResourceIds.last_updated_version), 0);
    }

    public static long getUserSessionTime() {
        return getPrefs().getLong(PrefKeyResolver.getString(StringResourceIds.user_session_time), 0);
    }

    public static String getPreLoginViaKey() {
        String payload = getPrefs().getString(PrefKeyResolver.getString(StringResourceIds.pre_login_via_key), "");
        return payload;
    }

    public static long getLongIntervalFdJobStartTime() {
        final SharedPreferences prefs = getPrefs();
        long startTime = prefs.getLong(PrefKeyResolver.getString(StringResourceIds.long_interval_fd_job_start_time), 0);
        return startTime;
    }

    public static void setLongIntervalFdJobStartTime(long time) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.long_interval_fd_job_start_time), time);
        editor.apply();
    }

    public static int getLongIntervalFdJobTotalAttempts() {
        final SharedPreferences prefs = getPrefs();
        int totalAttempts = prefs.getInt(PrefKeyResolver.getString(StringResourceIds.long_interval_fd_job_total_attempts), 0);
        return totalAttempts;
    }

    public static long getNativeOfferEverydayAlarmTime() {
        return getPrefs().getLong(PrefKeyResolver.getString(StringResourceIds.native_offer_everyday_alarm_time), 0);
    }

    public static int getNativeOfferNotificationTotalAttempts() {
        final SharedPreferences prefs = getPrefs();
        int totalAttempts = prefs.getInt(PrefKeyResolver.getString(StringResourceIds.native_offer_notification_total_attempts), 0);
        return totalAttempts;
    }

    public static String getAdvertisingId() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getString(PrefKeyResolver.getString(StringResourceIds.advertising_id_key), "");
    }

    public static void setFcmToken(String fcmToken) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.fcm_token_key), fcmToken);
        editor.commit();
    }

    public static void setNotificationCommission(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.notification_commission), b);
        editor.commit();
    }

    public static void setAuthSuccessful(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.auth_successful), b);
        editor.commit();
    }


    public static void setNativeOfferNotificationTotalAttempts(int value) {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeyResolver.getString(StringResourceIds.native_offer_notification_total_attempts), value);
        editor.commit();
    }

    public static void setPreLoginViaKey(String id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.pre_login_via_key), id);
        editor.commit();
    }

    public static void setNativeOfferSameDayAlarm2(long time){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.native_offer_same_day_alarm_2), time);
        editor.commit();
    }

    public static void setTwitterShareType(String twitterShareType) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.twitter_share_type_key), twitterShareType);
        editor.commit();
    }

    /**
     * Returns the ids of completed native offers, or an empty list if none are stored.
     */
    public static ArrayList<String> getCompletedNativeOfferIds() {

        // The key is a literal rather than one resolved by PrefKeyResolver;
        // addCompletedNativeOfferId and clearCompletedNativeOfferIds use the same literal, so all
        // three must change together.
        final SharedPreferences prefs = getPrefs();
        String key = "completed_native_offer_ids";
        String jString = prefs.getString(key, "");


        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        ArrayList<String> completedIds = new Gson().fromJson(jString, type);

        // Covers both a missing key and the empty string written by clearCompletedNativeOfferIds,
        // which Gson parses to null.
        if (completedIds == null) {
            completedIds = new ArrayList<>();
        }

        return completedIds;
    }

    public static long getBcTimeStamp() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getLong(PrefKeyResolver.getString(StringResourceIds.bc_time_stamp), 0);
    }

    public static int getDailyCheckInAttempts(){
        return getPrefs().getInt(PrefKeyResolver.getString(StringResourceIds.daily_check_in_attempts), 0);
    }

    /**
     * Serializes with the explicit list type and writes with commit(); getSupportedSdkEarnOptions
     * reads the value back.
     */
    public static void setSupportedSdkEarnOptions(ArrayList<Integer> list) {
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        String gsonString = new Gson().toJson(list, type);
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.supported_sdk_earn_options_by_server), gsonString);
        editor.commit();
    }

    public static void setDailyCheckInAvailableTime(long time) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.daily_check_in_available_time), time);
        editor.commit();
    }

    public static void setLongIntervalFdJobTotalAttempts(int value) {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeyResolver.getString(StringResourceIds.long_interval_fd_job_total_attempts), value);
        editor.apply();
    }

    /**
     * Stores the offers as JSON after emptying the options list of each offer in the list returned
     * by OfferCopier.copy; offers whose options are null keep null. The write goes through
     * setPrefString, so it uses commit().
     */
    public static void setSdkOffers(ArrayList<Offer> offers) {

        ArrayList<Offer> offerCopy = OfferCopier.copy(offers);

        for (Offer offer : offerCopy) {
            if (offer.getOptions() != null)
                offer.getOptions().clear();
        }

        final String offerTag = PrefKeyResolver.getString(StringResourceIds.sdk_offers_with_category);

        final String sdkOffers = new Gson().toJson(offerCopy);
        setPrefString(offerTag, sdkOffers);
    }

    public static void setFriendsReferralCode(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.friends_referral_code), value);
        editor.commit();
    }


    public static void setDailyCheckInSetByServer(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.daily_check_in_set_by_server), b);
        editor.commit();
    }

    public static void setNotificationDaily(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.notification_daily), b);
        editor.commit();
    }

    public static void setNumberVerificationBannerTimestamp(long value) {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.number_verification_banner_timestamp), value);
        editor.apply();
    }

    /**
     * Adds the id unless it is already present, then writes the list back with apply() even when
     * nothing changed. Unlike the notification id list there is no size limit, so the stored list
     * grows with each new id until clearCompletedNativeOfferIds runs.
     */
    public static void addCompletedNativeOfferId(String id) {


        ArrayList<String> nativeOfferIds = getCompletedNativeOfferIds();

        if (!nativeOfferIds.contains(id)) {
            nativeOfferIds.add(id);
        }

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        String payLoad = new Gson().toJson(nativeOfferIds, type);
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("completed_native_offer_ids", payLoad);
        editor.apply();

    }


    public static void setInviteDialogShown(boolean b) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.invite_dialog_shown), b);
        editor.commit();
    }

    /**
     * Stored as the int 1 or 0 rather than a boolean, so getGoogleSafetyBasicIntegrity can return
     * -1 for a value that was never set. The new value is logged before the apply() write.
     */
    public static void setGoogleSafetyBasicIntegrity(boolean value) {
        Logger2.log(SafetyNetLogTags.TAG, "SafetyNet BasicIntegrityStatus Value set to: " + value);


        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeyResolver.getString(StringResourceIds.google_safety_basic_integrity_2), value ? 1 : 0);
        editor.apply();
    }

    public static void setLastCrashTime(long milli) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.last_crash_time), milli);
        editor.commit();

    }


    public static void setAdvertisingId(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.advertising_id_key), value);
        editor.commit();
    }

    /**
     * Uses the same 1 or 0 encoding as the basic integrity flag; getGoogleSafetyCtsProfileMatch
     * reads it back, with -1 meaning never set.
     */
    public static void setGoogleSafetyCtsProfileMatch(boolean value) {
        Logger2.log(SafetyNetLogTags.TAG, "SafetyNet CtsProfile Value set to: " + value);
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefKeyResolver.getString(StringResourceIds.google_safety_cts_profile_match_2), value ? 1 : 0);
        editor.apply();
    }

    /**
     * Parses every value in the bread crumb file into a BreadCrumb, in the iteration order of the
     * map from getAll(), with no sorting by timestamp. An empty file gives an empty list, and a
     * value that is not valid BreadCrumb JSON makes Gson throw.
     */
    public static ArrayList<BreadCrumb> getBreadCrumbs() {

        SharedPreferences breadCrumbPrefs = getBreadCrumbPrefs();
        Gson gson = new Gson();
        Collection<?> breadCrumbsJsonCollection = breadCrumbPrefs.getAll().values();
        ArrayList<BreadCrumb> breadCrumbs = new ArrayList<>(breadCrumbsJsonCollection.size());
        for (Object breadCrumbsJson : breadCrumbsJsonCollection) {
            // Values are the JSON strings written by saveBreadCrumb, so toString() returns them as
            // they are.
            breadCrumbs.add(gson.fromJson(breadCrumbsJson.toString(), BreadCrumb.class));
        }

        return breadCrumbs;
    }

    public static long getBglFinalAttemptTime() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getLong(PrefKeyResolver.getString(StringResourceIds.bgl_final_attempt_time), 0);
    }

    /**
     * A separate private file whose keys are timestamp strings and whose values are BreadCrumb
     * JSON, kept apart from the default preferences.
     */
    public static SharedPreferences getBreadCrumbPrefs() {
        return AppContextHolder.getContext()
                .getSharedPreferences(breadCrumbPrefsName, Context.MODE_PRIVATE);
    }


    public static void setServerTimeDifference(long milli) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.server_time_difference), milli);
        editor.commit();
    }

    public static void setDailyCheckInAttempts(int attempts){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(PrefKeyResolver.getString(StringResourceIds.daily_check_in_attempts), attempts);
        editor.commit();
    }

    /**
     * Stores the string as given, without checking it; getFeatureRestrictions parses it later.
     */
    public static void setFeatureRestrictions(String featureRestrictionJsonString) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PrefKeyResolver.getString(StringResourceIds.feature_restrictions), featureRestrictionJsonString);
        editor.commit();
    }

    /**
     * Returns 1 or 0 as written by setGoogleSafetyBasicIntegrity, or -1 if it was never set; each
     * read is logged.
     */
    public static int getGoogleSafetyBasicIntegrity() {
        final SharedPreferences prefs = getPrefs();
        final int status = prefs.getInt(PrefKeyResolver.getString(StringResourceIds.google_safety_basic_integrity_2), -1);
        Logger2.log(SafetyNetLogTags.TAG, "SafetyNet BasicIntegrityStatus Value Get: " + status);
        return status;
    }

    public static int getGoogleSafetyCtsProfileMatch() {
        final SharedPreferences prefs = getPrefs();
        final int status = prefs.getInt(PrefKeyResolver.getString(StringResourceIds.google_safety_cts_profile_match_2), -1);
        Logger2.log(SafetyNetLogTags.TAG, "SafetyNet CtsProfile Value Get: " + status);
        return status;
    }

    public static void setShareActivityAvailable(boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(PrefKeyResolver.getString(StringResourceIds.share_activity_available), value);
        editor.commit();
    }


    public static int getShareActivityCoinsAmount() {
        final SharedPreferences prefs = getPrefs();
        return prefs.getInt(PrefKeyResolver.getString(StringResourceIds.share_activity_coins_amount), 0);
    }


    public static void setShareActivityCoinsAmount(int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(PrefKeyResolver.getString(StringResourceIds.share_activity_coins_amount), value);
        editor.commit();
    }

    public static void setGoogleSafetyCheckTime(long value) {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.google_safety_check_time), value);
        editor.apply();
    }

    /**
     * Generic int writer using apply(). setPrefString below uses commit() instead, so only the
     * string writer waits until the value is on disk.
     */
    public static void setPrefInt(String key, int value) {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Writes an empty string rather than removing the key; getCompletedNativeOfferIds turns that
     * into an empty list.
     */
    public static void clearCompletedNativeOfferIds() {

        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("completed_native_offer_ids", "");
        editor.apply();

    }


    public static void setBcTimeStamp(long time) {

        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.bc_time_stamp), time);
        editor.apply();

    }


    public static int getPrefInt(String key, int defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(key, defVal);
    }

    public static void setPrefString(String key, String value) {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setBglFinalAttemptTime(long time) {
        final SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PrefKeyResolver.getString(StringResourceIds.bgl_final_attempt_time), time);
        editor.apply();
    }

    /**
     * Stores the bread crumb keyed by its timestamp.
     *
     * @param breadCrumb
     */
    public static void saveBreadCrumb(BreadCrumb breadCrumb) {

        // Bread crumb timestamps are in seconds, as the log's SECONDS.toMillis conversion shows.
        // The key is only the timestamp, so a later crumb saved with the same timestamp replaces
        // the earlier one whatever its type. For example, two crumbs both stamped 100 leave only
        // the later one under key 100.
        SharedPreferences breadCrumbPrefs = getBreadCrumbPrefs();
        String breadCrumbJson = new Gson().toJson(breadCrumb, BreadCrumb.class);

        // The Timestamp is built only for this log line and is not stored.
        Logger2.log("BDTest", "Saving... " + " TYPE: " + breadCrumb.getType() + " TIMESTAMP: " + new Timestamp(TimeUnit.SECONDS.toMillis(breadCrumb.getTimeStamp())));

        breadCrumbPrefs.edit().putString(breadCrumb.getTimeStamp() + "", breadCrumbJson).apply();


    }

    /**
     * Removes whatever crumb is stored under this timestamp. The type appears only in the log
     * message, so it does not have to match the stored crumb's type.
     */
    public static void removeBreadCrumb(long timeStamp, String type) {
        SharedPreferences breadCrumbPrefs = getBreadCrumbPrefs();
        Logger2.log("BDTest", "BREADCRUMB REMOVED: " + " TYPE: " + type + " TIMESTAMP: " + new Timestamp(TimeUnit.SECONDS.toMillis(timeStamp)));
        breadCrumbPrefs.edit().remove(timeStamp + "").apply();
    }


}
