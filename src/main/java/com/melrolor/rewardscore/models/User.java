/*
 * Serves both as the user record and as a process-wide cache of the current user. getInstance
 * fills the static instance lazily from AppPrefs, and getUserInstance fills it from ApiClient.
 * updateUserInstance replaces the cache, notifies every registered listener and then saves the
 * user to AppPrefs. Listeners register under their screen class, and a new registration for a
 * class replaces the older one. Instance methods read the phone verification status, and the
 * banner check combines that status with a dismissal time kept in AppPrefs.
 */
package com.melrolor.rewardscore.models;

import android.app.Activity;
import android.os.AsyncTask;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.ProfileDetailsActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppContextHolder;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.InviteFragment;
import unnamed.Logger2;
import unnamed.NotificationRepository;
import unnamed.OffersFragment;

public class User implements Serializable {
    /**
     * getSimpleName yields User, which is used as the log tag.
     */
    public static final String TAG = User.class.getSimpleName();

    public int id;
    public String name;
    public String first_name;
    public String last_name;
    public String picture;
    public String gender;
    public String email;
    public String country;
    public String currency;
    public String time_zone;
    public double time_zone_offset;
    public String phone_iso_code;
    public String phone_country_code;
    public String phone_number;
    /**
     * The initializer makes a user built with new start as unverified. The is... checks call
     * toString on this field, so they need it to be non-null; the banner check tests for null
     * first.
     */
    public PhoneVerificationStatus verification_status = PhoneVerificationStatus.unverified;
    public String paypal_email;
    public double coins_balance;
    public double coins_total;
    public double monetized_completions_count;
    public double monetized_coins_total;
    public double revenue_total_usd;
    public double payout_total;
    public double payout_total_usd;
    public String referral_code;
    public int referrals_count;
    public double referrals_coins_total;
    public int referrer_id;
    public double referrer_coins_total;
    public int created_at;
    public int updated_at;

    /**
     * Static and unsynchronized. It holds at most one listener per registered class and keeps each
     * reference until it is replaced or its screen removes it when destroyed.
     */
    public static List<UserUpdateListener> listeners = new ArrayList<>();

    /**
     * Shared cache of the current user. It is null until loaded or set, and again after
     * clearUserInstance.
     */
    public static User instance;

    /**
     * Only the seven listed classes are accepted. Any other UserUpdateListener passes every branch
     * and is not added. The first instanceof that matches wins, so a class that is an instance of
     * two of these is filed under the earlier one.
     */
    public static void addUserUpdateListener(UserUpdateListener listener) {
        if (listener instanceof MainActivity) {
            checkInstanceAndAdd(listener, MainActivity.class);
        } else if (listener instanceof ProfileDetailsActivity) {
            checkInstanceAndAdd(listener, ProfileDetailsActivity.class);
        } else if (listener instanceof MyEarningActivity) {
            checkInstanceAndAdd(listener, MyEarningActivity.class);
        } else if (listener instanceof OffersFragment) {
            checkInstanceAndAdd(listener, OffersFragment.class);
        } else if (listener instanceof SettingsActivity) {
            checkInstanceAndAdd(listener, SettingsActivity.class);
        } else if (listener instanceof InviteFragment) {
            checkInstanceAndAdd(listener, InviteFragment.class);
        } else if (listener instanceof RewardOptionsActivity) {
            checkInstanceAndAdd(listener, RewardOptionsActivity.class);
        }
    }

    /**
     * Removes through the iterator, because removing from the list inside a for-each would throw
     * ConcurrentModificationException. Example: with [MainActivity A, OffersFragment F], adding
     * MainActivity B removes A and leaves [F, B]. Adding A again while A is stored removes A and
     * appends it once, so the list never holds two of one class.
     */
    public static void checkInstanceAndAdd(UserUpdateListener listener, Class clazz) {
        Iterator<UserUpdateListener> it = listeners.iterator();
        while (it.hasNext()) {
            UserUpdateListener savedListener = it.next();
            if (clazz.isInstance(savedListener)) {
                it.remove();
            }
        }
        listeners.add(listener);
    }

    /**
     * Called when a screen is destroyed, so the list no longer holds it or updates its views.
     */
    public static void removeUserUpdateListener(UserUpdateListener listener) {
        // ArrayList.remove(Object) matches with equals and removes the first match. It does
        // nothing if the listener is absent.
        listeners.remove(listener);
    }

    public static void clearUserInstance() {
        // Only the memory cache is cleared. The next getInstance reloads from AppPrefs if a saved
        // user is still there.
        instance = null;
    }

    public static User getInstance() {
        // Reads AppPrefs only while the cache is empty. It returns null when nothing is saved, and
        // it neither calls the network nor notifies listeners.
        if (instance == null) {
            User user = AppPrefs.getUser();
            if (user != null) {
                instance = user;
            }
        }
        return instance;
    }

    public static void getUserInstance(Activity context, final GetUserInstanceCallback callback) {
        // Uses the network only when the cache is empty. Otherwise it answers at once from the
        // cache.
        if (instance == null) {
            ApiClient.getInstance().fetchUser(context, new ApiClient.ResponseCallback<User>() {
                @Override
                public void onError(String error) {
                    callback.onFail(error);
                }

                @Override
                public void onResponse(User response) {
                    // The fetched user goes straight into the cache without updateUserInstance, so
                    // on this path listeners are not told and AppPrefs is not written.
                    instance = response;
                    callback.onResponse(response);
                }
            });
        } else {
            // Rebroadcasts the cached user and saves it again before answering, so listeners run
            // before callback.onResponse.
            updateUserInstance(instance);
            callback.onResponse(instance);
        }
    }

    public static boolean isLoggedIn() {
        // Logged in means the pre-auth key in AppPrefs is non-empty. isEmpty is called on it
        // directly, so the key must not be null.
        return !AppPrefs.getPreAuthKey().isEmpty();
    }

    public static void updateUserInstance(User user) {
        // user must be non-null, because its toString is called here. That string includes the
        // email and phone number, so they appear in the log.
        Logger2.log("User", "User data updated : " + user.toString());
        instance = user;
        // Listeners run in registration order on the calling thread. A listener that adds or
        // removes listeners inside OnUserDataUpdated changes the list during this loop, and the
        // ArrayList reports that with ConcurrentModificationException.
        for (UserUpdateListener listener : listeners) {
            listener.OnUserDataUpdated(user);
        }
        // The save happens after notifying, so listeners see the new data before it is persisted.
        AppPrefs.saveUser(user);
    }

    public double getCoins_balance() {
        return coins_balance;
    }

    public double getCoins_total() {
        return coins_total;
    }

    public String getCountry() {
        return country;
    }

    public int getCreated_at() {
        return created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFormattedNumber() {
        // Joins a plus sign, the country code and the number. For example, code 1 and number
        // 5550100 give +15550100. A null part prints as null.
        return "+" + getPhone_country_code() + getPhone_number();
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLast_name() {
        return last_name;
    }

    public double getMonetized_coins_total() {
        return monetized_coins_total;
    }

    public double getMonetized_completions_count() {
        return monetized_completions_count;
    }

    public String getName() {
        return name;
    }

    public double getPayout_total() {
        return payout_total;
    }

    public double getPayout_total_usd() {
        return payout_total_usd;
    }

    public String getPaypal_email() {
        return paypal_email;
    }

    public String getPhone_country_code() {
        return phone_country_code;
    }

    public String getPhone_iso_code() {
        return phone_iso_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPicture() {
        return picture;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public double getReferrals_coins_total() {
        return referrals_coins_total;
    }

    public int getReferrals_count() {
        return referrals_count;
    }

    public double getReferrer_coins_total() {
        return referrer_coins_total;
    }

    public int getReferrer_id() {
        return referrer_id;
    }

    public double getRevenue_total_usd() {
        return revenue_total_usd;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public double getTime_zone_offset() {
        return time_zone_offset;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public PhoneVerificationStatus getVerificationStatus() {
        return verification_status;
    }

    public boolean isUserPendingSms() {
        // Each of these checks logs the status and then compares enum constants. For enums, equals
        // is identity.
        Logger2.log(TAG, "Verification status: " + verification_status.toString());
        return verification_status.equals(PhoneVerificationStatus.pending_sms);
    }

    public boolean isUserUnverified() {
        Logger2.log(TAG, "Verification status: " + verification_status.toString());
        return verification_status.equals(PhoneVerificationStatus.unverified);
    }

    public boolean isUserVerified() {
        Logger2.log(TAG, "Verification status: " + verification_status.toString());
        return verification_status.equals(PhoneVerificationStatus.verified);
    }

    public boolean isVerification_required() {
        Logger2.log(TAG, "Verification status: " + verification_status.toString());
        return verification_status.equals(PhoneVerificationStatus.required);
    }

    public void setCoins_balance(double coins_balance) {
        this.coins_balance = coins_balance;
    }

    public void setCoins_total(double coins_total) {
        this.coins_total = coins_total;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMonetized_coins_total(double monetized_coins_total) {
        this.monetized_coins_total = monetized_coins_total;
    }

    public void setMonetized_completions_count(double monetized_completions_count) {
        this.monetized_completions_count = monetized_completions_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayout_total(double payout_total) {
        this.payout_total = payout_total;
    }

    public void setPayout_total_usd(double payout_total_usd) {
        this.payout_total_usd = payout_total_usd;
    }

    public void setPaypal_email(String paypal_email) {
        this.paypal_email = paypal_email;
    }

    /**
     * Stores the current time as the dismissal moment.
     * shouldShowDismissiblePhoneVerificationBanner measures its 15-minute quiet period from this
     * value.
     */
    public void setPhoneVerificationBannerTimeStampDismissal() {
        long nowMillis = AppUtils2.currentTimeMillis();
        AppPrefs.setNumberVerificationBannerTimestamp(nowMillis);
    }

    public void setPhone_country_code(String phone_country_code) {
        this.phone_country_code = phone_country_code;
    }

    public void setPhone_iso_code(String phone_iso_code) {
        this.phone_iso_code = phone_iso_code;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setReferrals_coins_total(double referrals_coins_total) {
        this.referrals_coins_total = referrals_coins_total;
    }

    public void setReferrals_count(int referrals_count) {
        this.referrals_count = referrals_count;
    }

    public void setReferrer_coins_total(double referrer_coins_total) {
        this.referrer_coins_total = referrer_coins_total;
    }

    public void setReferrer_id(int referrer_id) {
        this.referrer_id = referrer_id;
    }

    public void setRevenue_total_usd(double revenue_total_usd) {
        this.revenue_total_usd = revenue_total_usd;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setTime_zone_offset(double time_zone_offset) {
        this.time_zone_offset = time_zone_offset;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public boolean shouldShowDismissiblePhoneVerificationBanner() {
        // return false if verification is not required
        // return false if the banner was dismissed recently
        if (verification_status == null) return false;

        // A status other than required ends the check here, whatever the dismissal time.
        if (!this.isVerification_required()) {
            return false;
        }

        long nowMillis = AppUtils2.currentTimeMillis();
        long dismissedMillis = AppPrefs.getNumberVerificationBannerTimestamp();
        // The comparison is strict. With a dismissal at 1,000,000 ms, now = 1,600,000 gives
        // 600,000 and false; now = 1,900,000 gives exactly 900,000 and still false; now =
        // 2,000,000 gives 1,000,000 and true.
        if ((nowMillis - dismissedMillis) > 900000) // 15 minutes
        {
            return true;
        }

        // banner was marked as dismissed, so return false
        return false;
    }

    @Override
    public String toString() {
        // Leaves out phone_iso_code and phone_country_code, and prints phone_number without
        // quotes.
        return "User{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", picture='" + picture + '\'' +
                ", gender='" + gender + '\'' +
                ", email='" + email + '\'' +
                ", country='" + country + '\'' +
                ", currency='" + currency + '\'' +
                ", time_zone='" + time_zone + '\'' +
                ", time_zone_offset=" + time_zone_offset +
                ", phone_number=" + phone_number +
                ", verification_status=" + verification_status +
                ", paypal_email='" + paypal_email + '\'' +
                ", coins_balance=" + coins_balance +
                ", coins_total=" + coins_total +
                ", monetized_completions_count=" + monetized_completions_count +
                ", monetized_coins_total=" + monetized_coins_total +
                ", revenue_total_usd=" + revenue_total_usd +
                ", payout_total=" + payout_total +
                ", payout_total_usd=" + payout_total_usd +
                ", referral_code='" + referral_code + '\'' +
                ", referrals_count=" + referrals_count +
                ", referrals_coins_total=" + referrals_coins_total +
                ", referrer_id=" + referrer_id +
                ", referrer_coins_total=" + referrer_coins_total +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                '}';
    }

    /**
     * getUserInstance calls onResponse with the cached or fetched user, and calls onFail with the
     * error string from ApiClient's onError.
     */
    public interface GetUserInstanceCallback {
        void onFail(String reason);

        void onResponse(User user);
    }

    /**
     * Called from updateUserInstance, synchronously and on the caller's thread, once per
     * registered listener.
     */
    public interface UserUpdateListener {
        void OnUserDataUpdated(User user);
    }

    /**
     * The is... checks compare against these constants, and the field defaults to unverified.
     */
    public enum PhoneVerificationStatus {
        unverified, required, pending_sms, verified
    }

    /**
     * Writes the first argument through NotificationRepository on a background thread and ignores
     * any further arguments. At least one User must be passed, or user[0] throws.
     */
    @Deprecated
    public static class UpdateUserTask extends AsyncTask<User, Void, Void> {
        @Override
        public Void doInBackground(User... user) {
            new NotificationRepository(AppContextHolder.getContext()).updateUser(user[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the write returns and only logs.
            Logger2.log(TAG, "User database instance updated");
        }
    }
}
