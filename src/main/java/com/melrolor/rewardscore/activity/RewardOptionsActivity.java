/*
 * Lists the denominations of one redeem option passed in the launching intent, shows the user's
 * coin balance, and turns a chosen denomination into a payout request. A tap on a row comes back
 * through onRedeemOptionSelected, which either opens phone verification or stores the chosen
 * denomination and option name and opens the email dialog. The submitted email returns through
 * onEmailSubmitted, which checks the network and calls requestPayout. The selected fields are the
 * state shared between these steps. The activity registers as a user-update listener and event-bus
 * subscriber on creation and removes both in onDestroy.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melrolor.rewardscore.MyApp;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.melrolor.rewardscore.models.Denomination;
import com.melrolor.rewardscore.models.Redeem;
import com.melrolor.rewardscore.models.User;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppConfig2;
import unnamed.AppUtils2;
import unnamed.ErrorLogger;
import unnamed.EventBus2;
import com.melrolor.rewardscore.R;
import unnamed.PayoutSuccessDialog;
import unnamed.RedeemDialogHelper;
import unnamed.RedeemOptionsAdapter;
import unnamed.StringResourceIds;
import unnamed.ToastHelper;
import unnamed.ViewIds;

public class RewardOptionsActivity extends BaseActivity implements RedeemDialogHelper.EmailSubmitListener, RedeemOptionsAdapter.OptionListener, User.UserUpdateListener {

    public Toolbar toolbar;
    public TextView totalCoinsText;
    public RecyclerView redeemList;
    /**
     * Read from the "redeem" extra in setupRedeemList; onRedeemOptionSelected indexes its
     * denomination list by the adapter position it receives.
     */
    public Redeem redeem;

    public CardView verificationBanner;

    /**
     * Set together with selectedOptionName in onRedeemOptionSelected and read by requestPayout
     * once the email dialog returns; null until a row is chosen, which makes requestPayout return
     * early.
     */
    public Denomination selectedDenomination;
    public String selectedOptionName = "";

    /**
     * A null user leaves the shown balance unchanged.
     */
    @Override
    public void OnUserDataUpdated(User user) {
        if (user != null) {
            showCoinBalance(user.getCoins_balance());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_options);

        // The static registration is undone in onDestroy, so the listener list does not keep
        // calling a destroyed activity.
        User.addUserUpdateListener(this);

        // bindViews must run first: setupRedeemList uses toolbar and redeemList, and
        // updateVerificationBanner uses verificationBanner.
        bindViews();
        setupRedeemList();
        registerVerificationListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        User.removeUserUpdateListener(this);
        unregisterVerificationListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void setupRedeemList() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The launching intent must carry the option under the key "redeem"; the same object feeds
        // the adapter and later resolves taps.
        redeem = (Redeem) getIntent().getSerializableExtra("redeem");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        redeemList.setHasFixedSize(true);
        redeemList.setLayoutManager(layoutManager);

        RedeemOptionsAdapter redeemOptionsAdapter = new RedeemOptionsAdapter(this,redeem);
        redeemList.setAdapter(redeemOptionsAdapter);
        // Shows the values held now; later changes arrive through OnUserDataUpdated and
        // handleVerificationEvent.
        refreshBalance();
        updateVerificationBanner();
    }
    public final void bindViews()
    {
        toolbar = findViewById(ViewIds.toolbar);
        TextView toolbarTitle = findViewById(ViewIds.toolbar_title);
        totalCoinsText = findViewById(ViewIds.textViewTotalEarnedCoins);

        toolbarTitle.setText(getString(StringResourceIds.reward_options));
        redeemList = findViewById(ViewIds.recyclerViewRedeem);
        verificationBanner = findViewById(ViewIds.phone_verification_banner);

    }

    public final void showVerificationScreen() {
        // The tag names this screen as the source of the verification request.
        AnalyticsTracker.showVerification(this, "reward_options_screen_tag");
    }

    public final void registerVerificationListener() {
        // Subscribes keyed by this activity, which is the same key unregisterVerificationListener
        // passes to unsubscribe.
        EventBus2.subscribe(this, AnalyticsTracker.AnalyticsEvent.class, new Consumer<AnalyticsTracker.AnalyticsEvent>() {
            @Override
            public void accept(AnalyticsTracker.AnalyticsEvent event) {
                handleVerificationEvent(event);
            }
        });
    }

    public final void unregisterVerificationListener() {
        EventBus2.unsubscribe(this);
    }

    /**
     * The banner is visible only when phone verification is enabled, a current user exists and
     * that user still requires verification; every other case, including no user, hides it.
     * Without the banner in the layout this does nothing.
     */
    public final void updateVerificationBanner() {
        if (verificationBanner == null) {
            return;
        }

        if (!AppConfig2.isPhoneVerificationEnabled()) {
            verificationBanner.setVisibility(View.GONE);
            return;
        }

        User user = User.getInstance();
        if (user != null) {
            if (user.isVerification_required()) {
                verificationBanner.setVisibility(View.VISIBLE);
                verificationBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVerificationScreen();
                    }
                });
                return;
            }

            verificationBanner.setVisibility(View.GONE);
            return;
        }

        verificationBanner.setVisibility(View.GONE);
    }

    public final void refreshBalance() {
        User user = User.getInstance();
        if (user != null) {
            showCoinBalance(user.getCoins_balance());
        }
    }

    /**
     * When the event data is a HashMap holding the result key, its Integer value is returned to
     * this activity's caller as the "phone_verification_key" extra with RESULT_OK; other data sets
     * no result. The banner is refreshed in both cases, since the user's verification flag may
     * have changed.
     */
    public final void handleVerificationEvent(AnalyticsTracker.AnalyticsEvent event) {
        Object data = event.getData();
        if (data instanceof HashMap) {
            HashMap map = (HashMap) data;
            Intent intent = new Intent();
            if (map.containsKey(AnalyticsTracker.AnalyticsEvent.resultKey)) {
                int requestId = (Integer) map.get(AnalyticsTracker.AnalyticsEvent.resultKey);
                intent.putExtra("phone_verification_key", requestId);
                setResult(RESULT_OK, intent);
            }
        }

        updateVerificationBanner();
    }

    public final void requestPayout(String email) {
        if (selectedDenomination == null) {
            return;
        }

        // For example, option "Gift card" with amount 5 and currency "USD" gives the title "Gift
        // card - 5 USD".
        final String title = selectedOptionName + " - " + selectedDenomination.getCurrency_amount() + " " + selectedDenomination.getCurrency();

        // A "Click" event is tracked before the request; the matching "Complete" event with the
        // same title is tracked only on a successful response.
        MyApp.getInstance().getDataManager().trackEvent("Payout", "Click", title, selectedDenomination.getCoins_amount());

        ApiClient.getInstance().requestRedeem(this, selectedDenomination, email, "", "", new ApiClient.ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Gson gson = new Gson();

                try {
                    // Reads the field at response time, so it reflects whatever selection is
                    // current when the response arrives.
                    MyApp.getInstance().getDataManager().trackEvent("Payout", "Complete", title, RewardOptionsActivity.this.selectedDenomination.getCoins_amount());
                    // The response must hold a "user" object, which Gson parses into a User that
                    // replaces the shared instance; a missing key throws JSONException, which is
                    // logged and skips both the user update and the success dialog.
                    User newUser = gson.fromJson(response.getJSONObject("user").toString(), User.class);
                    User.updateUserInstance(newUser);
                    PayoutSuccessDialog.newInstance().show(RewardOptionsActivity.this.getSupportFragmentManager(), "PayoutSuccess");


                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }


            }

            @Override
            public void onError(String error) {
                // Empty error messages are suppressed so no blank toast appears.
                if (!error.isEmpty()) {
                    ToastHelper.showMessage(RewardOptionsActivity.this, error);
                }
            }
        });
    }

    public void showCoinBalance(double coins) {
        // The pattern groups by thousands and drops fraction digits with DecimalFormat's default
        // half-even rounding, e.g. 1234567.6 shows as "1,234,568"; the grouping separator follows
        // the default locale.
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        totalCoinsText.setText(formatter.format(coins));
    }


    @Override
    public void onRedeemOptionSelected(int position) {
        User user = User.getInstance();
        // A user who still needs verification or has an SMS step pending is sent to verification
        // and the selection is not stored; a null user skips this check.
        if (user != null && (user.isVerification_required() || user.isUserPendingSms())) {
            showVerificationScreen();
            return;
        }

        // The position must be a valid index into the denominations list.
        selectedDenomination = redeem.getDenominations().get(position);
        selectedOptionName = redeem.getOption().getName();

        RedeemDialogHelper.show(this, redeem.getOption(), selectedDenomination);
    }

    @Override
    public void onEmailSubmitted(String email) {


        // A null email does nothing; without network only a toast is shown and no request is sent.
        if (email != null) {
            if (AppUtils2.isNetworkConnected(this)) {
                requestPayout(email);
            } else {
                ToastHelper.showMessage(this, getString(StringResourceIds.no_internet_connection));
            }

        }
    }


}
