package io.adjoe.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import unnamed.ActionTracker;

/**
 * Stands in for the adjoe SDK offerwall activity: a WebView page (a_4) that runs scripts (a) and
 * tracks the clicks and views the page asks for.
 */
public class AdjoeActivity extends Activity {
    public View a_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        a_4 = webView;
        setContentView(webView);
    }

    /** Runs the script in the page. */
    public void a(String script) {
        if (a_4 instanceof WebView) {
            ((WebView) a_4).evaluateJavascript(script, null);
        }
    }

    public void a(String link, String uuid, String clickUuid, String clickIndicator, String callbackJs,
                  ActionTracker.ActionType type, ActionTracker.ActionCallback callback) {
        ActionTracker.track(link, type, callbackJs, callback);
    }
}
