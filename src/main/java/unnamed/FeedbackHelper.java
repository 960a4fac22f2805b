package unnamed;

import android.app.Activity;

/**
 * A short notice to the user (error, success, warning or information), shown as a toast of the
 * kind its type says.
 */
public class FeedbackHelper {

    public static final int TYPE_ERROR = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_WARNING = 3;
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
        switch (feedbackType) {
            case TYPE_ERROR:
                ToastHelper.showError(activity, text);
                break;
            case TYPE_SUCCESS:
                ToastHelper.showSuccess(activity, text);
                break;
            default:
                ToastHelper.showMessage(activity, text);
                break;
        }
    }

    /**
     * Shows the title, with the message on a second line when there is one.
     */
    public void showMessage(String title, String message) {
        text = message == null || message.isEmpty() ? title : title + "\n" + message;
        show();
    }
}
