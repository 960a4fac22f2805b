/*
 * Shows a guide screen with a toolbar, an up button, a fixed title and the user's coin balance.
 * The balance is read once in onCreate and is left blank when no user exists. Each time the screen
 * resumes it records a "Guide" screen view through the app's DataManager.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.User;

import java.text.DecimalFormat;

import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class GuideActivity extends BaseActivity  {

    public TextView coinsView;
    public Toolbar toolbar;

    public void setCoinsText(double balance){
        // Groups thousands and drops decimals. For example, 98765.4 shows as "98,765", with the
        // grouping mark taken from the default locale.
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        coinsView.setText(formatter.format(balance));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // bindViews must run before setupToolbar and loadCoinsBalance, because both use the views
        // it looks up.
        bindViews();
        setupToolbar();

        loadCoinsBalance();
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

        MyApp.getInstance().getDataManager().trackScreen("Guide");
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public final void bindViews() {
        // setup toolbar
        toolbar = findViewById(ViewIds.toolbar);

        TextView title = toolbar
                .findViewById(ViewIds.toolbar_title);


        coinsView = findViewById(ViewIds.textViewTotalEarnedCoins);

        title.setText(getString(StringResourceIds.guide));
    }

    public final void loadCoinsBalance() {

        User user = User.getInstance();
        // When no user instance exists, the balance text is left as the layout set it.
        if (user != null) {
            setCoinsText(user.getCoins_balance());
        }
    }

}
