/*
 * Loads the terms page into a WebView and switches between that page and a no-internet view with a
 * retry button. loadTerms checks the network and clears loadFailed before each load; the
 * WebViewClient sets loadFailed on a main-frame error, so the onPageFinished that still follows
 * does not reveal the failed page. updateViewState is the single place that sets visibility for
 * the progress bar, error view and WebView. Link clicks go through AppUtils2.handleInternalUri,
 * whose result decides whether the WebView loads the link itself.
 */
package com.melrolor.rewardscore.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import com.melrolor.rewardscore.R;
import unnamed.ViewIds;

public class TermsOfServiceActivity extends BaseActivity {

    public Toolbar toolbar;

    public WebView webView;
    public ProgressBar progressBar;
    public View noInternetView;
    public ImageView retryButton;
    /**
     * Shared between loadTerms and the WebViewClient callbacks; it must be cleared before each
     * load, or an earlier failure would keep a later good page hidden.
     */
    private boolean loadFailed;

    public final void bindViews()
    {

        toolbar = findViewById(ViewIds.toolbar);
        TextView toolbarTitle = toolbar.findViewById(ViewIds.toolbar_title);
        toolbarTitle.setText(getString(StringResourceIds.terms_of_service));

        webView = findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished load shows the page, unless it failed, and hides the progress bar.
                if (!loadFailed) {
                    updateViewState(true, true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed page load shows the no-internet view with its retry.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    updateViewState(false, false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL; both overloads use the
                // same helper so links behave alike on all API levels.
                Uri uri = Uri.parse(url);
                return AppUtils2.handleInternalUri(TermsOfServiceActivity.this, uri);
            }

            // The request-based overload exists only from API 24; older systems call the String
            // variant above.
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return AppUtils2.handleInternalUri(TermsOfServiceActivity.this, uri);
            }
        });

        progressBar = findViewById(ViewIds.progressBarLoading);

        noInternetView = findViewById(ViewIds.noInternetConnection);
        retryButton = findViewById(ViewIds.imageViewRetry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the network check and the load.
                loadTerms();
            }
        });
    }

    public final void loadTerms() {
        if (AppUtils2.isNetworkConnected(this)) {
            loadFailed = false;
            webView.loadUrl(ApiUrls.termsUrl);
        } else {
            updateViewState(false, false);
        }
    }

    /**
     * (true, true) shows the page and hides the error view; (false, false) shows the error view
     * and hides the page. The progress bar is only ever hidden here.
     */
    public final void updateViewState(boolean finished, boolean success) {
        progressBar.setVisibility(View.GONE);
        noInternetView.setVisibility(finished ? View.GONE : View.VISIBLE);
        webView.setVisibility(finished && success ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on, whatever its request code.
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_service);

        bindViews();
        // setupToolbar also starts the first load, so it must follow bindViews, which binds the
        // WebView and the views loadTerms changes.
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracked on every resume, not only at creation.
        MyApp.getInstance().getDataManager().trackScreen("Terms of Service");
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loadTerms();
    }
}
