/*
 * Shows one payout taken from the launching intent's serializable "payout" extra. onCreate binds
 * the views, then setupContent configures the toolbar and WebView, wires the status header toggle,
 * and calls showPayoutDetails when the extra is present. showPayoutDetails fills the header and
 * status history, then chooses colours and which blocks are visible from numeric state values and
 * from flag 2 of the payout option. statusExpanded is shared by showPayoutDetails, which resets
 * it, the header tap, which flips it, and updateStatusDropdown, which animates the status card
 * only for state 3 payouts.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.melrolor.rewardscore.models.Payout;
import com.melrolor.rewardscore.models.State;

import unnamed.AppUtils2;
import unnamed.ColorResIds;
import unnamed.CurrencyFormatter;
import unnamed.DividerDecoration;
import com.melrolor.rewardscore.R;
import unnamed.PrefKeyResolver;
import unnamed.RewardTypeAdapter;
import unnamed.StatusHistoryAdapter;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class RewardDetailsActivity extends BaseActivity {

    public TextView titleText, currencyText, coinsAmountText, statusText, statusLabelText, disclaimerText, messageText;
    public TextView createdDateText, lastUpdatedDateText, emailText;
    public LinearLayout statusCard;
    public LinearLayout rewardLayout, disclaimerContainer, messageContainer, statusHistoryContainer;
    public RecyclerView statusRecyclerView, rewardTypeRecyclerView;
    public ImageView statusDropdown;
    public AppCompatImageView payoutImageView;
    public Payout payout;
    public WebView instructionsWebView;
    public Toolbar toolbar;
    /**
     * Set in showPayoutDetails from the option flags. It gates both the reward block and the
     * disclaimer.
     */
    public boolean hasRewardTypes = false;
    public View statusHistoryDivider;
    /**
     * Flipped on every header tap, but it only has a visible effect when the payout's state is 3.
     */
    public boolean statusExpanded;
    public RelativeLayout statusParentLayout;
    public RelativeLayout lastUpdatedDateContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_details);
        bindViews();
        setupContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initializes toolbar, WebView, status panel, and extracts the Payout from intent.
     */
    public final void setupContent() {
        // Relies on bindViews having run first, since toolbar and the other fields are assigned
        // there.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView tv_title = findViewById(ViewIds.toolbar_title);
        tv_title.setText(getString(StringResourceIds.reward_details));


        // WebView configuration
        WebSettings webSettings = instructionsWebView.getSettings();
        // Applies to the reward instructions HTML that showPayoutDetails loads into this WebView.
        webSettings.setJavaScriptEnabled(true);

        statusParentLayout.setOnClickListener(v -> {
            // The flag flips even with no payout or a state other than 3. updateStatusDropdown
            // then ignores it, so the next state 3 render starts from the value showPayoutDetails
            // resets.
            statusExpanded = !statusExpanded;
            updateStatusDropdown(statusExpanded);
        });

        // Payout from the launching intent
        if (getIntent() != null) {
            Intent intent = getIntent();
            // A missing extra yields null, leaving every view at its layout default.
            payout = (Payout) intent.getSerializableExtra("payout");
            if (payout != null) {
                showPayoutDetails(payout);
            }
        }
    }

    /**
     * Binds all UI views from layout.
     */
    public final void bindViews() {
        toolbar = findViewById(ViewIds.toolbar);
        payoutImageView = findViewById(ViewIds.payoutImageView);
        titleText = findViewById(ViewIds.textViewTitle);
        currencyText = findViewById(ViewIds.textViewCurrency);
        coinsAmountText = findViewById(ViewIds.textViewCoinsAmount);
        createdDateText = findViewById(ViewIds.createdDateTextView);
        lastUpdatedDateText = findViewById(ViewIds.lastUpdatedDateTextView);
        lastUpdatedDateContainer = findViewById(ViewIds.lastUpdatedDateContainer);
        emailText = findViewById(ViewIds.emailTextView);

        statusCard = findViewById(ViewIds.statusCard);
        statusRecyclerView = findViewById(ViewIds.rewardStatusRecyclerView);
        statusDropdown = findViewById(ViewIds.statusDropdown);

        rewardLayout = findViewById(ViewIds.rewardLayout);
        rewardTypeRecyclerView = findViewById(ViewIds.rewardTypeRecyclerView);
        instructionsWebView = findViewById(ViewIds.rewardInstructions);

        disclaimerText = findViewById(ViewIds.disclaimerTextView);

        statusLabelText = findViewById(ViewIds.statusLabelTextView);
        statusText = findViewById(ViewIds.statusTextView);
        messageContainer = findViewById(ViewIds.messageContainer);
        messageText = findViewById(ViewIds.messageTextView);

        statusHistoryContainer = findViewById(ViewIds.statusHistoryContainer);
        statusHistoryDivider = findViewById(ViewIds.statusHistoryDivider);
        disclaimerContainer = findViewById(ViewIds.disclaimerContainer);

        statusParentLayout = findViewById(ViewIds.statusParentLayout);
    }

    /**
     * Updates expanded/collapsed status card UI.
     */
    public final void updateStatusDropdown(boolean expanded) {
        // Only state 3 payouts have a collapsible card. For other states the card stays visible
        // and the arrow hidden, as set in showPayoutDetails.
        if (payout != null && payout.getState() == 3) {
            if (expanded) {
                statusDropdown.setImageResource(R.drawable.ic_drop_up_arrow);
                AppUtils2.expandView(statusCard, 500);
            } else {
                statusDropdown.setImageResource(R.drawable.ic_drop_down_arrow);
                AppUtils2.collapseView(statusCard, 300);
            }
        }
    }

    /**
     * Populates UI with payout data.
     */
    public final void showPayoutDetails(Payout payout) {
        // Computed first because the reward and disclaimer blocks below both depend on it.
        hasRewardTypes = AppUtils2.hasFlag(payout.getPayout_option().getFlags(), 2);

        titleText.setText(payout.getPayout_option().getName());
        emailText.setText(payout.getEmail_input());
        coinsAmountText.setText(AppUtils2.formatThousands(payout.getCoins_amount()));
        currencyText.setText(CurrencyFormatter.format(payout.getCurrency(), payout.getCurrency_amount()));
        AppUtils2.loadPayoutIcon(payout, payoutImageView);

        if (payout.getStates() != null) {
            // Each state entry whose value is 1 writes the created date, so with several such
            // entries the last one wins. With none, the text keeps its layout default.
            for (State s : payout.getStates()) {
                if (s.getState() == 1) {
                    AppUtils2.setRelativeTimeShortText(createdDateText, s.getCreated_at());
                }
            }
        }

        // fill status RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        StatusHistoryAdapter statusministoryAdapter = new StatusHistoryAdapter(payout.getStates());
        statusRecyclerView.setAdapter(statusministoryAdapter);
        statusRecyclerView.setLayoutManager(layoutManager);
        // Decorations accumulate per call. showPayoutDetails runs once, from setupContent, so the
        // list gets one divider.
        statusRecyclerView.addItemDecoration(new DividerDecoration(this, null, false, false));
        // Nested scrolling is off so the list scrolls with the surrounding page instead of on its
        // own.
        statusRecyclerView.setNestedScrollingEnabled(false);
        statusRecyclerView.setHasFixedSize(true);

        State currentState = payout.getCurrent_state();

        if (currentState != null) {
            statusText.setText(currentState.getState_name());
            // Set status text color
            switch (currentState.getState()) {
                case 4:
                case 5:
                    statusText.setTextColor(PrefKeyResolver.getColor(ColorResIds.status_failed));
                    break;
                case 3:
                    statusText.setTextColor(PrefKeyResolver.getColor(ColorResIds.colorSuccess));
                    break;
                default:
                    break;
            }

            // The last-updated row appears only when the current state differs from 1, and is
            // hidden when there is no current state at all.
            if (currentState.getState() != 1) {
                AppUtils2.setRelativeTimeShortText(lastUpdatedDateText, currentState.getCreated_at());
                lastUpdatedDateContainer.setVisibility(View.VISIBLE);
            } else {
                lastUpdatedDateContainer.setVisibility(View.GONE);
            }
        } else {
            lastUpdatedDateContainer.setVisibility(View.GONE);
        }

        // show/hide status category blocks
        if (payout.getState() == 3) {
            statusExpanded = false;
            statusCard.setVisibility(View.GONE);
            statusDropdown.setImageResource(R.drawable.ic_drop_down_arrow);
            statusDropdown.setVisibility(View.VISIBLE);
        } else {
            statusCard.setVisibility(View.VISIBLE);
            statusDropdown.setVisibility(View.GONE);
        }

        // show message
        if (payout.getMessage() != null && !payout.getMessage().isEmpty()) {
            // Only states 4 and 5 colour the message. Otherwise it keeps the layout colour.
            if (payout.getState() == 4 || payout.getState() == 5) {
                messageText.setTextColor(PrefKeyResolver.getColor(ColorResIds.status_failed));
            }
            messageText.setText(payout.getMessage());
            messageContainer.setVisibility(View.VISIBLE);
        } else {
            messageContainer.setVisibility(View.GONE);
        }

        // show status history
        if (payout.getStates() != null && payout.getStates().size() >= 2) {
            statusHistoryContainer.setVisibility(View.VISIBLE);
        } else {
            statusHistoryContainer.setVisibility(View.GONE);
        }

        // Reward Points
        if (payout.getState() == 3 && hasRewardTypes) {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, 1, false);
            RewardTypeAdapter rewardTypeAdapter = new RewardTypeAdapter(this, payout);
            rewardTypeRecyclerView.setAdapter(rewardTypeAdapter);
            rewardTypeRecyclerView.setLayoutManager(layoutManager2);
            rewardTypeRecyclerView.addItemDecoration(new DividerDecoration(this, null));
            rewardTypeRecyclerView.setNestedScrollingEnabled(false);
            rewardTypeRecyclerView.setHasFixedSize(true);
            instructionsWebView.loadDataWithBaseURL("", payout.getReward_instructions(), "text/html", "UTF-8", "");
            rewardLayout.setVisibility(View.VISIBLE);
        } else {
            rewardLayout.setVisibility(View.GONE);
        }

        // disclaimer
        if (hasRewardTypes) {
            disclaimerText.setText(payout.getConditions());
            disclaimerContainer.setVisibility(View.VISIBLE);
        } else {
            disclaimerContainer.setVisibility(View.GONE);
        }
    }
}
