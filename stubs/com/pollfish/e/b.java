package com.pollfish.e;

import android.content.Context;
import android.webkit.WebView;

/** Stands in for the Pollfish SDK's video-enabled WebView that c (its WebChromeClient) drives. */
public class b extends WebView {
    public b(Context context) {
        super(context);
    }
}
