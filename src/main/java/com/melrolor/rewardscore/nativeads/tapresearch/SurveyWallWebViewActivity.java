/*
 * Shows a survey wall URL from the launching Intent in a JavaScript-enabled WebView, under a
 * toolbar with up and reload actions. initViews must run before loadOfferUrl, which uses the
 * webView field that initViews fills.
 */
package com.melrolor.rewardscore.nativeads.tapresearch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.R;

import unnamed.ViewIds;

public class SurveyWallWebViewActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String offerUrl;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_wall_web_view);
        initViews();

        // offerUrl is stored by this call and reused by reloadPage, so reload depends on this
        // having run.
        loadOfferUrl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == ViewIds.action_reload) {
            reloadPage();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void loadOfferUrl() {
        // Null when the Intent lacks this extra.
        offerUrl = getIntent().getStringExtra("tap_research_offer_url");

        webView.getSettings().setJavaScriptEnabled(true);
        // Installed before loadUrl so the first page's callbacks reach this client.
        webView.setWebViewClient(new SurveyWallWebViewActivity.OfferWebViewClient());
        webView.loadUrl(offerUrl);
    }

    public final void initViews() {
        toolbar = findViewById(ViewIds.toolbar);
        TextView toolbarTitle = toolbar.findViewById(ViewIds.toolbar_title);
        progressBar = findViewById(ViewIds.progressBar1);
        webView = findViewById(ViewIds.OfferWallWebView);

        toolbarTitle.setText("Tap Research");

        setSupportActionBar(toolbar);
        // setSupportActionBar above makes getSupportActionBar non-null here; the up arrow it shows
        // arrives as android.R.id.home and finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public final void reloadPage() {
        webView.setWebViewClient(new SurveyWallWebViewActivity.OfferWebViewClient());
        webView.loadUrl(offerUrl);
    }

    public class OfferWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Nothing in this class makes the bar visible again, so after the first finished page
            // it stays hidden through later loads and reloads.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each requested URL in this same view and returns true to mark the navigation
            // as handled, so links never leave for an external browser.
            view.loadUrl(url);
            return true;
        }
    }
}
