package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The in-app banner for a push notification: shown across the top of the activity it is made
 * with, for a few seconds or until tapped.
 */
public class InAppNotificationView extends FrameLayout {

    public static final long SHOW_TIME = 4000;

    public InAppNotificationView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_in_app_notification, this, true);
        setOnClickListener(v -> hide());
    }

    /**
     * @param name  what the notification is about, e.g. the offer name
     * @param str   what happened, e.g. "Coins Earned"
     * @param delta the amount, e.g. "+150"
     */
    public void show(String name, String str, String delta) {
        ((TextView) findViewById(R.id.textViewInAppName)).setText(name);
        ((TextView) findViewById(R.id.textViewInAppMessage)).setText(str);
        ((TextView) findViewById(R.id.textViewInAppDelta)).setText(delta);
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        postDelayed(this::hide, SHOW_TIME);
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
