/*
 * Shows the FAQ web page in a JavaScript-enabled WebView. When the launching intent carries a
 * "faq_id" extra, it opens at that anchor. While a load is in progress, only the progress bar
 * changes state. After that, either the page appears, or a no-internet view with a retry button
 * appears when there is no network or the main frame fails. Every link the page tries to open goes
 * to AppUtils2.handleInternalUri. The toolbar menu opens SupportActivity with the support page
 * URL. onCreate must call bindViews before setupToolbar, because setupToolbar starts the first
 * load.
 */
package com.melrolor.rewardscore.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.MyApp;

import unnamed.ApiUrls;
import unnamed.AppUtils2;
import com.melrolor.rewardscore.R;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class FAQActivity extends BaseActivity {

    public ImageView retryButton;

    public ProgressBar progressBar;

    public View noInternetView;

    public WebView webView;

    /**
     * bindViews replaces this with getStringExtra, which gives null when the extra is absent.
     * loadContent treats null and empty alike through TextUtils.isEmpty.
     */
    public String faqId = "";

    /**
     * Set by a main-frame error and cleared at the start of each load. It stops onPageFinished,
     * which still fires after a failed load, from showing the web view.
     */
    private boolean loadFailed;

    public Toolbar toolbar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        bindViews();

        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.support_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == ViewIds.action_support) {
            startActivity(new Intent(this, SupportActivity.class).putExtra("support_url", ApiUrls.supportPageUrl));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Counts a screen view every time the FAQ comes to the front, not only the first time it
        // opens.
        MyApp.getInstance().getDataManager().trackScreen("FAQ");
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loadContent();
    }

    public final void bindViews() {
        // setup toolbar
        toolbar = findViewById(ViewIds.toolbar);

        TextView title = toolbar
                .findViewById(ViewIds.toolbar_title);
        title.setText(getString(StringResourceIds.faq));

        Intent data = getIntent();
        faqId = data.getStringExtra("faq_id");

        // web view
        webView = findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);


        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // A failed load also reaches onPageFinished, so the page is shown only when no
                // main-frame error was recorded.
                if (!loadFailed) {
                    setViewsVisibility(true, true);
                }
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();

                return AppUtils2.handleInternalUri(FAQActivity.this, uri);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);

                return AppUtils2.handleInternalUri(FAQActivity.this, uri);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // Errors in subresources such as images or scripts are ignored, and only a failure
                // of the page itself switches to the no-internet view.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    setViewsVisibility(false, false);
                }
            }
        });

        // loading
        progressBar = findViewById(ViewIds.progressBarLoading);

        // no internet
        noInternetView = findViewById(ViewIds.noInternetConnection);
        retryButton = findViewById(ViewIds.imageViewRetry);
        retryButton.setOnClickListener(view -> {
            // Retrying runs loadContent again, which clears loadFailed before the new load.
            loadContent();
        });
    }

    public final void loadContent(){

        // Connectivity is checked only when a load starts. A drop later on shows up through
        // onReceivedError.
        if (AppUtils2.isNetworkConnected(this)) {
            loadFailed = false;
            if (TextUtils.isEmpty(faqId)) {
                webView.loadUrl(ApiUrls.faqUrl);
            } else {
                // The id is appended as-is. For example, an id of "payouts" loads faqAppAnchorUrl
                // followed by "payouts".
                webView.loadUrl(ApiUrls.faqAppAnchorUrl + faqId);
            }

        } else {
            // no-internet
            setViewsVisibility(false, false);
        }
    }

    public final void setViewsVisibility(boolean show, boolean has) {

        progressBar.setVisibility(View.GONE);
        // The progress bar is always hidden. With (true, true) only the web view shows, and with
        // (false, false) only the no-internet view shows. With (true, false) both content views
        // are hidden.
        noInternetView.setVisibility(show ? View.GONE : View.VISIBLE);

        webView.setVisibility(show && has ? View.VISIBLE : View.GONE);
    }
}
