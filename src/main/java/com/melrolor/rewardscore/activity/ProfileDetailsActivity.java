/*
 * Shows the signed-in user's profile and lets them edit the PayPal email, verify or change a phone
 * number, open earnings, edit the profile or log out. onCreate creates the two helpers handed to
 * LogoutManager, registers for User updates, takes the shared User instance, binds and fills the
 * views, then subscribes to verification events on EventBus2. Data flows from the User into the
 * views through bindUserData. Later changes arrive through OnUserDataUpdated (coin balance only),
 * onPaypalEmailUpdated, and onVerificationResult, which refreshes the phone and verification rows.
 * Registrations made in onCreate are undone in onDestroy, and ActivityLifecycleHelper is attached
 * in onResume and detached in onPause.
 */
package com.melrolor.rewardscore.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.models.User;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityLifecycleHelper;
import unnamed.AnalyticsTracker;
import unnamed.AppConfig2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.ColorResIds;
import unnamed.ErrorDialogs;
import unnamed.EventBus2;
import unnamed.FacebookLoginHelper;
import unnamed.FacebookManager;
import com.melrolor.rewardscore.R;
import unnamed.LogoutManager;
import unnamed.PaypalEmailHelper;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.ToastHelper;
import unnamed.ViewIds;

public class ProfileDetailsActivity extends BaseActivity
        implements User.UserUpdateListener,
        PaypalEmailHelper.PaypalEmailListener,
        ErrorDialogs.ChangeDeviceListener {

    /**
     * Kept only so they can be passed to LogoutManager.logout, from both the logout dialog and
     * onConfirmed.
     */
    public FacebookLoginHelper presenter;
    public FacebookManager navigator;
    /**
     * Starts as the shared User instance. It is replaced by updatePhoneNumberView and
     * onPaypalEmailUpdated, and read at click time by the PayPal email listener.
     */
    public User user;

    public Toolbar toolbar;
    public AppCompatImageView profileImage;
    public TextView paypalEmailText, logoutText;
    public TextView loggedInViaText, memberSinceText, phoneNumberText,
            phoneEditButton, verifyText, nameText, emailText, totalEarnedText, genderText, referralsCountText,
            userIdText, coinTotalsText, payoutTotalText, countryText;
    public ImageView verifiedImage;
    public LinearLayout coinBalanceLayout;

    // ------------------ Activity Lifecycle ------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);

        presenter = new FacebookLoginHelper(this);
        navigator = new FacebookManager(this);

        // user must be assigned before bindViews, because bindViews decides from it whether the
        // phone row gets a click listener.
        User.addUserUpdateListener(this);
        user = User.getInstance();

        // bindViews must run before setupToolbar, which needs the toolbar field and ends in
        // bindUserData, which writes into every bound view.
        bindViews();
        setupToolbar();
        subscribeToVerificationEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().getDataManager().trackScreen("Profile");
        ActivityLifecycleHelper.attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityLifecycleHelper.detach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        User.removeUserUpdateListener(this);
        unsubscribeEvents();
    }

    // ------------------ UI Setup ------------------

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        bindUserData();
    }

    public final void bindViews() {
        toolbar = findViewById(ViewIds.toolbar);
        TextView tv_title = toolbar.findViewById(ViewIds.toolbar_title);
        tv_title.setText(getString(StringResourceIds.profile));
        paypalEmailText = findViewById(ViewIds.textViewAddEmail);
        nameText = findViewById(ViewIds.tv_name);
        emailText = findViewById(ViewIds.tv_email);
        coinTotalsText = findViewById(ViewIds.textViewCoinTotals);
        payoutTotalText = findViewById(ViewIds.textViewPayoutTotal);
        referralsCountText = findViewById(ViewIds.textViewTotalReferrals);
        userIdText = findViewById(ViewIds.textViewUserId);
        genderText = findViewById(ViewIds.textViewGender);
        countryText = findViewById(ViewIds.textViewCountry);
        loggedInViaText = findViewById(ViewIds.textViewLoggedInVia);
        memberSinceText = findViewById(ViewIds.textViewMemberSince);
        phoneNumberText = findViewById(ViewIds.textViewPhoneNumber);
        phoneEditButton = findViewById(ViewIds.phoneNumberEditBtn);
        verifiedImage = findViewById(ViewIds.userVerifiedImg);
        verifyText = findViewById(ViewIds.textViewUserVerify);
        logoutText = findViewById(ViewIds.textViewLogout);
        totalEarnedText = findViewById(ViewIds.textViewTotalEarnedCoins);
        profileImage = findViewById(ViewIds.iv_profile);

        // Listeners
        paypalEmailText.setOnClickListener(v -> {
            if (getUser(this) != null && getUser(this).getPaypal_email() != null) {
                PaypalEmailHelper.showDialog(this, getUser(this).getPaypal_email());
            } else {
                PaypalEmailHelper.showDialog(this, "");
            }
        });

        // Decided once, from the user held at bind time. When a number exists, changing it goes
        // through phoneEditButton, which updatePhoneNumberView wires instead.
        if (!hasPhoneNumber(user) && phoneNumberText != null) {
            phoneNumberText.setOnClickListener(v -> launchVerification("profile_modify_tag"));
        }

        logoutText.setOnClickListener(v -> openLogoutDialog(this));
        findViewById(ViewIds.imageViewEdit).setOnClickListener(v -> startActivity(new Intent(this, EditProfileActivity.class)));

        coinBalanceLayout = findViewById(ViewIds.layoutCoinBalance);
        coinBalanceLayout.setOnClickListener(v -> {
            Intent intent = new Intent(ProfileDetailsActivity.this, MyEarningActivity.class);
            startActivity(intent);
            // Finishing here means Back from the earnings screen does not return to this profile.
            finish();
        });
    }

    // ------------------ User Data Binding ------------------

    public final void bindUserData() {
        // With no user, every view keeps its layout default, including the phone and verification
        // rows, because their update calls below are skipped too.
        if (user == null) return;

        nameText.setText(user.getFirst_name() + " " + user.getLast_name());
        emailText.setText(user.getEmail());
        referralsCountText.setText(String.valueOf(user.getReferrals_count()));
        memberSinceText.setText(AppUtils2.formatDate((long) user.getCreated_at()));
        loggedInViaText.setText("Logged in Via " + AppPrefs.getPreLoginViaKey());

        // The pattern has no fraction part, so coin values are rounded to whole numbers with the
        // default locale's grouping. For example, 1234567.6 shows as "1,234,568".
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        totalEarnedText.setText(formatter.format(user.getCoins_balance()));
        coinTotalsText.setText(formatter.format(user.getCoins_total()));

        // Up to two fraction digits are kept and trailing zeros dropped. For example, 1500.5 shows
        // as "1,500.5" and 12.0 as "12".
        DecimalFormat decimalFormatter = new DecimalFormat("###,###,###.##");
        payoutTotalText.setText(decimalFormatter.format(user.getPayout_total()));

        userIdText.setText(user.getId() + "");
        if (user.getCountry() != null) {
            // A Locale with an empty language and the stored country code turns the code into a
            // country name in the device's language. For example, "DE" shows as "Germany" on an
            // English device.
            Locale locale = new Locale("", user.getCountry());
            countryText.setText(locale.getDisplayCountry());
        }

        // Only a non-empty email replaces the layout's placeholder text and its colour.
        if (user.getPaypal_email() != null && !user.getPaypal_email().equalsIgnoreCase("")) {
            paypalEmailText.setText(user.getPaypal_email());
            paypalEmailText.setTextColor(ContextCompat.getColor(this, ColorResIds.colorDarkGray));
        }

        updatePhoneNumberView();
        updateVerificationState();
        AppUtils2.loadUserAvatar(this, user, profileImage, 350);
    }

    // ------------------ Verification Logic ------------------

    public final void updateVerificationState() {
        if (user == null) return;
        // The verify prompt appears only when the user is neither verified nor pending SMS. A
        // pending user gets the same "verified" text and icon as a verified one, and the click
        // listener is cleared.
        if (!user.isUserVerified() && !user.isUserPendingSms()) {
            verifyText.setText(getResources().getString(StringResourceIds.user_verify));
            verifyText.setVisibility(View.VISIBLE);
            verifyText.setOnClickListener(v -> launchVerification("profile_verify_tag"));
            verifiedImage.setVisibility(View.GONE);
        } else {
            verifyText.setText(getResources().getString(StringResourceIds.user_verified));
            verifyText.setTextColor(ContextCompat.getColor(this, ColorResIds.colorPurple1));
            verifyText.setOnClickListener(null);
            verifiedImage.setVisibility(View.VISIBLE);
        }
    }

    public final void subscribeToVerificationEvents() {
        // Every AnalyticsEvent delivered to this subscriber goes to onVerificationResult, whatever
        // its payload. The subscription is keyed by this activity and removed in onDestroy.
        EventBus2.subscribe(this, AnalyticsTracker.AnalyticsEvent.class, event -> onVerificationResult(event));
    }

    public final void unsubscribeEvents() {
        EventBus2.unsubscribe(this);
    }

    public final void onVerificationResult(AnalyticsTracker.AnalyticsEvent event) {
        Object payload = event.getData();
        // A HashMap payload holding resultKey has its Integer value returned to the caller as
        // "phone_verification_key" with RESULT_OK, delivered when this activity finishes. Any
        // other payload still refreshes the phone and verification views below.
        if (payload instanceof HashMap) {
            HashMap<?, ?> data = (HashMap<?, ?>) payload;
            Intent resultIntent = new Intent();

            // resultKey is a static int key of the event payload
            if (data.containsKey(AnalyticsTracker.AnalyticsEvent.resultKey)) {
                int result = (Integer) data.get(AnalyticsTracker.AnalyticsEvent.resultKey);
                resultIntent.putExtra("phone_verification_key", result);
                setResult(Activity.RESULT_OK, resultIntent);
            }
        }

        updatePhoneNumberView();
        updateVerificationState();
    }

    public final void launchVerification(String tag) {
        AnalyticsTracker.showVerification(this, tag);
    }

    public final void updatePhoneNumberView() {
        // When phone verification is switched off, the phone row is hidden before the user is even
        // read.
        if (!AppConfig2.isPhoneVerificationEnabled()) {
            phoneNumberText.setVisibility(View.GONE);
            return;
        }

        // Re-reading the shared instance picks up a number just added by the verification flow. It
        // also replaces the field used by bindUserData and the PayPal click.
        user = User.getInstance();
        if (user == null) return;

        if (hasPhoneNumber(user)) {
            phoneNumberText.setText(user.getFormattedNumber());
            phoneNumberText.setTextColor(ContextCompat.getColor(this, ColorResIds.colorDarkGray));

            phoneEditButton.setVisibility(View.VISIBLE);
            phoneEditButton.setOnClickListener(v ->
                    launchVerification("profile_modify_tag"));
        } else {
            phoneEditButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both the number and its country code must be non-empty. TextUtils.isEmpty treats both null
     * and "" as empty.
     */
    public final boolean hasPhoneNumber(User user2) {
        if (user2 == null) return false;
        return !TextUtils.isEmpty(user2.getPhone_number()) &&
                !TextUtils.isEmpty(user2.getPhone_country_code());
    }

    // ------------------ Interface Implementations ------------------

    @Override
    public void onConfirmed() {
        // Performs the same logout as the Yes button of the logout dialog.
        LogoutManager.logout(ProfileDetailsActivity.this, navigator, presenter);
    }

    @Override
    public void OnUserDataUpdated(User user) {
        if (user != null) {
            showCoinsBalance(user.getCoins_balance());
        }
    }

    @Override
    public void onError(String error) {
        ToastHelper.showError(ProfileDetailsActivity.this, error);
    }

    @Override
    public void onPaypalEmailUpdated(User user) {
        // The returned user is stored both here and as the shared instance, so other screens see
        // the new email. Clearing the click listener stops further edits from this screen until it
        // is recreated.
        if (user != null) {
            ToastHelper.showToast(this, getString(StringResourceIds.paypal_email_updated));
            this.user = user;
            User.updateUserInstance(user);

            paypalEmailText.setText(user.getPaypal_email());
            paypalEmailText.setTextColor(ContextCompat.getColor(this, ColorResIds.colorDarkGray));
            paypalEmailText.setOnClickListener(null);
        }
    }

    // ------------------ Helpers ------------------

    public final void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure want to logout?")
                .setTitle("Logout!")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Logout starts before the dialog is cancelled.
                    performLogout();
                    dialog.cancel();
                })
                .setNegativeButton("No", (dialog, which) -> dialog.cancel())
                .show();
    }

    public final void performLogout() {
        LogoutManager.logout(ProfileDetailsActivity.this, navigator, presenter);
    }

    public void showCoinsBalance(double coins) {
        // Uses the same whole-number pattern as bindUserData, so the balance looks the same after
        // an update.
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        totalEarnedText.setText(formatter.format(coins));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to ShareDialogHelper after the
        // base class handles it.
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static entry point used by the logout text's click lambda.
     */
    public static void openLogoutDialog(ProfileDetailsActivity activity) {
        activity.showLogoutDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen, and the item is still passed to the base
        // class.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessor used by the PayPal click lambda to read the user at click time.
     */
    public static User getUser(ProfileDetailsActivity activity) {
        return activity.user;
    }
}
