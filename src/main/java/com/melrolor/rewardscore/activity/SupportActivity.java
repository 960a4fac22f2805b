/*
 * Shows a web page in a JavaScript-enabled WebView under a toolbar, taking the page from the
 * "support_url" extra and the title from the "title" extra. A missing or empty title falls back to
 * "Support". The toolbar's home button closes the screen.
 */
package com.melrolor.rewardscore.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.R;
import unnamed.ViewIds;

public class SupportActivity extends BaseActivity {

    public Toolbar toolbar;

    public WebView webView;

    public String title, supportUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_support);

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            // Stays null when the intent has no such extra, and is passed to loadUrl as it is.
            supportUrl = getIntent().getStringExtra("support_url");
        }

        toolbar = findViewById(ViewIds.toolbar);
        TextView toolbarTitle = toolbar.findViewById(ViewIds.toolbar_title);
        toolbarTitle.setText(title != null && !title.isEmpty() ? title : "Support");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        webView = findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(supportUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
