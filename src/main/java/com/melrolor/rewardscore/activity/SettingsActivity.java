/*
 * Settings screen that binds three notification switches to stored preferences, opens social, help
 * and legal screens, and shows the user's coin balance. Each switch shows its stored value when
 * bound and writes every change straight back, while the row around it forwards taps to the
 * switch. The activity registers as a user-update listener in setupToolbar and unregisters in
 * onDestroy, so balance changes made elsewhere reach showCoinBalance while it lives. Activity
 * results are passed to ShareDialogHelper.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.models.User;

import java.text.DecimalFormat;

import unnamed.AppConfig2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.FacebookLikeHelper;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.TwitterFollowHelper;
import com.melrolor.rewardscore.R;
import unnamed.ViewIds;

public class SettingsActivity extends BaseActivity implements User.UserUpdateListener {

    public Toolbar toolbar;

    public RelativeLayout followOnTwitterLayout, likeOnFacebookLayout;

    public TextView textViewFAQ, textViewTermsOfService, textViewPrivacyPolicy;

    public View textViewContactUs;

    public LinearLayout layoutCoinBalance;

    public TextView textViewTotalEarnedCoins;

    public SwitchCompat switchDailyNotification, switchInAppNotification;
    public RelativeLayout layoutDailyNotification;

    public SwitchCompat switchCommissionNotification;
    public RelativeLayout layoutCommissionNotification;
    public RelativeLayout layoutInAppNotification;

    /**
     * Both helpers are created in onCreate before bindViews installs the row listeners that call
     * them.
     */
    public FacebookLikeHelper facebookHelper;
    public TwitterFollowHelper twitterHelper;

    @Override
    public void OnUserDataUpdated(User user) {
        if (user != null) {
            showCoinBalance(user.getCoins_balance());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handed on, whatever its request code.
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        facebookHelper = new FacebookLikeHelper(this);
        twitterHelper = new TwitterFollowHelper(this);

        // bindViews must come first: setupToolbar needs toolbar and refreshBalance needs
        // textViewTotalEarnedCoins.
        bindViews();
        setupToolbar();
        refreshBalance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracked on every resume, so returning to this screen counts again.
        MyApp.getInstance().getDataManager().trackScreen("Settings");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        User.removeUserUpdateListener(this);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The listener is added here rather than in onCreate, so setupToolbar must run once per
        // instance to match the single removal in onDestroy.
        User.addUserUpdateListener(this);
    }

    public final void bindViews()
    {
         toolbar   = findViewById(ViewIds.toolbar);
        TextView toolbarTitle = toolbar.findViewById(ViewIds.toolbar_title);

        toolbarTitle.setText(getString(StringResourceIds.settings));

        switchDailyNotification = findViewById(ViewIds.switchDailyNotification);
        // The stored value is applied before the listener is attached, so setting the initial
        // state writes nothing back.
        switchDailyNotification.setChecked(AppPrefs.isNotificationDaily());
        switchDailyNotification.setOnCheckedChangeListener((buttonView, isChecked) -> AppPrefs.setNotificationDaily(isChecked));


        layoutDailyNotification = findViewById(ViewIds.layoutDailyNotification);
        // performClick toggles the switch and fires its listener, so a row tap saves the
        // preference the same way a switch tap does.
        layoutDailyNotification.setOnClickListener(v -> switchDailyNotification.performClick());

        switchInAppNotification = findViewById(ViewIds.switchInAppNotification);
        switchInAppNotification.setChecked(AppPrefs.isNotificationInApp());
        switchInAppNotification.setOnCheckedChangeListener((buttonView, isChecked) -> AppPrefs.setNotificationInApp(isChecked));


        layoutInAppNotification = findViewById(ViewIds.layoutInAppNotification);
        layoutInAppNotification.setOnClickListener(v-> switchInAppNotification.performClick());

        switchCommissionNotification = findViewById(ViewIds.switchCommissionNotification);
        switchCommissionNotification.setChecked(AppPrefs.isNotificationCommission());
        switchCommissionNotification.setOnCheckedChangeListener((buttonView, isChecked) -> AppPrefs.setNotificationCommission(isChecked));

        layoutCommissionNotification = findViewById(ViewIds.layoutCommissionNotification);
        layoutCommissionNotification.setOnClickListener(v-> switchCommissionNotification.performClick());

        likeOnFacebookLayout = findViewById(ViewIds.likeOnFacebookLayout);
        likeOnFacebookLayout.setOnClickListener(v -> facebookHelper.openPage());

        followOnTwitterLayout = findViewById(ViewIds.followOnTwitterLayout);
        followOnTwitterLayout.setOnClickListener(v -> twitterHelper.openProfile());

        textViewFAQ = findViewById(ViewIds.textViewFAQ);
        textViewFAQ.setOnClickListener(v -> startActivity(new Intent(this, FAQActivity.class)));

        textViewTermsOfService = findViewById(ViewIds.textViewTermsOfService);
        textViewTermsOfService.setOnClickListener(v -> startActivity(new Intent(this, TermsOfServiceActivity.class)));

        textViewPrivacyPolicy = findViewById(ViewIds.textViewPrivacyPolicy);
        textViewPrivacyPolicy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));

        textViewContactUs = findViewById(ViewIds.textViewContactUs);

        // When the hideContactUs flag is set the view is hidden and gets no click listener.
        if (!AppConfig2.hideContactUs) {
            textViewContactUs.setVisibility(View.VISIBLE);

            textViewContactUs.setOnClickListener(v -> AppUtils2.sendFeedbackEmail(this));
        }else {
            textViewContactUs.setVisibility(View.GONE);
        }

        layoutCoinBalance = findViewById(ViewIds.layoutCoinBalance);
        // Settings finishes after opening the earnings screen, so Back from there does not return
        // here.
        layoutCoinBalance.setOnClickListener(v -> {
            startActivity(new Intent(this, MyEarningActivity.class));
            finish();
        });

        textViewTotalEarnedCoins = findViewById(ViewIds.textViewTotalEarnedCoins);
    }

    /**
     * A null user leaves the balance text as the layout set it.
     */
    public final void refreshBalance() {
        User user = User.getInstance();
        if (user != null) {
            showCoinBalance(user.getCoins_balance());
        }
    }


    public void showCoinBalance(double coins) {
        // Same format as the other balance displays, e.g. 2500 shows as "2,500".
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        textViewTotalEarnedCoins.setText(formatter.format(coins));
    }
}
