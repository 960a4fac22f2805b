package unnamed;

import android.app.Activity;

/**
 * A short notice to the user, shown as a toast; the app only uses the information type.
 */
public class FeedbackHelper {

    public static final int TYPE_INFO = 4;

    public final Activity activity;
    public int feedbackType = TYPE_INFO;
    public String text;

    public FeedbackHelper(Activity activity) {
        this.activity = activity;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    /**
     * Shows the last message again; nothing before the first message.
     */
    public void show() {
        if (text == null || activity == null) {
            return;
        }
        ToastHelper.showMessage(activity, text);
    }

    /**
     * Shows the title, with the message on a second line when there is one.
     */
    public void showMessage(String title, String message) {
        text = message == null || message.isEmpty() ? title : title + "\n" + message;
        show();
    }
}
