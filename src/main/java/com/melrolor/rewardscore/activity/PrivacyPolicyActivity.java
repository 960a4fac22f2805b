/*
 * Displays the privacy policy page in a WebView, with a no-internet view and a retry icon as the
 * fallback. loadPage starts a load only when the device is online. The WebView client callbacks
 * then decide, through the shared pageLoadFailed flag, whether the page or the no-internet view is
 * shown. Links the page tries to open are passed to AppUtils2.handleInternalUri.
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
import com.melrolor.rewardscore.R;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class PrivacyPolicyActivity extends BaseActivity {

    private Toolbar toolbar;
    private WebView webView;
    private View noInternetView;
    private ImageView retryImage;
    private ProgressBar loadingProgress;
    /**
     * Set when a main-frame load error occurs and cleared before each new load. It lets
     * onPageFinished, which also runs after a failed load, keep the WebView hidden.
     */
    private boolean pageLoadFailed;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);
        bindViews();

        initPage();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().getDataManager().trackScreen("Privacy Policy");
    }

    private void initPage(){
        // Set up AppBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // load html page
        loadPage();
    }

    private void bindViews(){

        toolbar = findViewById(ViewIds.toolbar);
        TextView toolbarTitle = toolbar.findViewById(ViewIds.toolbar_title);
        toolbarTitle.setText(getString(StringResourceIds.privacy_policy));

        webView = findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The network flag is passed as true here, so a failed load shows neither the page
                // nor the no-internet view from this callback; the error callback shows the
                // no-internet view.
                updateViewState(true, !pageLoadFailed);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Errors for images, scripts and other sub-resources are ignored; only a failure
                // of the page itself marks the load as failed.
                if (req.isForMainFrame()) {
                    pageLoadFailed = true;
                    updateViewState(false, false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning true stops the WebView from loading the link itself; the helper's
                // result decides this.
                return AppUtils2.handleInternalUri(PrivacyPolicyActivity.this, uri);
            }

            // Used on API 24 and above, where the request-based variant is called instead of the
            // String one; both pass the link to the same helper.
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return AppUtils2.handleInternalUri(PrivacyPolicyActivity.this, uri);
            }
        });

        loadingProgress = findViewById(ViewIds.progressBarLoading);
        noInternetView = findViewById(ViewIds.noInternetConnection);

        retryImage = findViewById(ViewIds.imageViewRetry);
        retryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    private void loadPage() {

        if (AppUtils2.isNetworkConnected(this)) {
            // Cleared before loading so an earlier failure does not hide a page that now loads
            // successfully.
            pageLoadFailed = false;
            webView.loadUrl(ApiUrls.privacyUrl);
        } else {
            // No load is started when offline, so the WebView callbacks do not run; the
            // no-internet view with the retry icon is shown directly.
            updateViewState(false, false);
        }
    }

    /**
     * The no-internet view is visible only when networkAvailable is false. The WebView is visible
     * only when the network is available and the page loaded without a main-frame error. The
     * loading indicator is hidden in every case.
     */
    private void updateViewState(boolean networkAvailable, boolean pageLoaded){

        loadingProgress.setVisibility(View.GONE);

        noInternetView.setVisibility(networkAvailable  ? View.GONE : View.VISIBLE);
        webView.setVisibility((networkAvailable && pageLoaded) ? View.VISIBLE : View.GONE);
    }
}
