package unnamed;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/** Stands in for the notification builder helpers of the adjoe SDK (over NotificationCompat). */
public class NotificationKit {
    public static class NotificationBuilder extends NotificationCompat.Builder {
        public NotificationBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        public NotificationBuilder setVibrateEnabled(boolean enabled) {
            if (enabled) {
                setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            } else {
                setVibrate(new long[]{0});
            }
            return this;
        }

        public NotificationBuilder setVisibilityPublic(boolean visibilityPublic) {
            setVisibility(visibilityPublic ? NotificationCompat.VISIBILITY_PUBLIC : NotificationCompat.VISIBILITY_PRIVATE);
            return this;
        }

        public NotificationBuilder setHighPriority(boolean highPriority) {
            if (highPriority) {
                setPriority(NotificationCompat.PRIORITY_HIGH);
            }
            return this;
        }

        public NotificationBuilder setLockscreenVisibility(int visibility) {
            setVisibility(visibility);
            return this;
        }
    }

    public static class TextStyle extends NotificationCompat.BigTextStyle {
    }
}
