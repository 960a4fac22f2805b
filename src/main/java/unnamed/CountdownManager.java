package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows live countdowns to server times (epoch seconds) in text views, ticking each second while
 * resumed; an expired countdown tells its listener.
 */
public class CountdownManager {

    public interface CountdownListener {
        void onExpired(int times);
    }

    private static class Countdown {
        long targetSeconds;
        TextView view;
        int stringResId;
        CountdownListener listener;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Object, Countdown> countdowns = new HashMap<>();
    private int expiredCount;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            if (running && !countdowns.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** One countdown per id, e.g. per offer row. */
    public void startCountdown(int id, long targetSeconds, TextView view, int stringResId) {
        start(id, targetSeconds, view, stringResId, null);
    }

    /** One countdown per view, with a listener for its end. */
    public void startCountdown(long targetSeconds, TextView view, int stringResId, CountdownListener listener) {
        start(view, targetSeconds, view, stringResId, listener);
    }

    private void start(Object key, long targetSeconds, TextView view, int stringResId, CountdownListener listener) {
        // A view reused for another row keeps only its newest countdown.
        for (Iterator<Countdown> it = countdowns.values().iterator(); it.hasNext(); ) {
            if (it.next().view == view) {
                it.remove();
            }
        }
        Countdown countdown = new Countdown();
        countdown.targetSeconds = targetSeconds;
        countdown.view = view;
        countdown.stringResId = stringResId;
        countdown.listener = listener;
        countdowns.put(key, countdown);
        resumeTimer();
    }

    private void update() {
        for (Iterator<Countdown> it = countdowns.values().iterator(); it.hasNext(); ) {
            Countdown countdown = it.next();
            String remaining = AppUtils2.formatCountdown(countdown.targetSeconds);
            if (remaining.isEmpty()) {
                it.remove();
                expiredCount++;
                if (countdown.listener != null) {
                    countdown.listener.onExpired(expiredCount);
                }
            } else {
                countdown.view.setText(countdown.view.getContext().getString(countdown.stringResId, remaining.trim()));
            }
        }
    }

    public void resumeTimer() {
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void stopCountdown() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
