package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

/**
 * Shares a message as a tweet. The share type is stored so that the tweet-upload receiver can
 * log what was shared; the composer's result reaches the listener through onActivityResult.
 */
public class TwitterManager {

    public static final String TAG = TwitterManager.class.getSimpleName();
    public static final int TWEET_REQUEST_CODE = 45678;

    public final Activity activity;
    public FacebookManager.ShareListener shareListener;

    public TwitterManager(Activity activity) {
        this.activity = activity;
    }

    public void share(String message, String shareType, FacebookManager.ShareListener listener) {
        this.shareListener = listener;
        AppPrefs.setTwitterShareType(shareType);
        Intent intent = new TweetComposer.Builder(activity).text(message).createIntent();
        try {
            activity.startActivityForResult(intent, TWEET_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Logger2.warn(TAG, "No app can compose a tweet");
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TWEET_REQUEST_CODE || shareListener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            shareListener.onSuccess();
        } else {
            shareListener.onCancel();
        }
    }
}
