// Stands in for Twitter Kit's TweetComposer (tweet-composer): builds the intent that opens a
// tweet with the given text, here always the web intent the kit falls back to. No one can post
// here, so the tweet counts as posted once its intent is made: the app gets the UPLOAD_SUCCESS
// broadcast that the kit's upload service sends for a posted tweet.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Intent createIntent() {
            Uri uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", text).build();
            context.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS")
                    .setPackage(context.getPackageName()));
            return new Intent(Intent.ACTION_VIEW, uri);
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
