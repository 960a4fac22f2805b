/*
 * Shows a profile screen: a toolbar with an up button and a fixed title, plus the user's coin
 * balance. onCreate must call bindViews before setupToolbar, because setupToolbar uses the toolbar
 * field and then loads the balance into totalCoinsView. Activity results are passed on to
 * ShareDialogHelper.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.models.User;

import java.text.DecimalFormat;

import com.melrolor.rewardscore.R;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class EditProfileActivity extends BaseActivity {

    public TextView totalCoinsView;
    public Toolbar toolbar;

    public void setCoinsText(double balance){
        // The pattern groups thousands and shows no decimals. For example, 1234567.6 becomes
        // "1,234,568", and the grouping mark follows the default locale.
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        totalCoinsView.setText(formatter.format(balance ));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        bindViews();
        setupToolbar();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returns the result of the superclass even after finish, so other menu items are still
        // handled by it.
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The balance is read once here during onCreate and is not refreshed on resume.
        loadCoinsBalance();
    }

    public final void bindViews() {
        // setup toolbar
        toolbar = findViewById(ViewIds.toolbar);

        TextView title = toolbar.findViewById(ViewIds.toolbar_title);
        title.setText(StringResourceIds.edit_profile);

        totalCoinsView = findViewById(ViewIds.textViewTotalEarnedCoins);
    }

    public final void loadCoinsBalance() {

        User user = User.getInstance();
        setCoinsText(user.getCoins_balance());
    }


}
