// Stand-in for the analytics event logger (App Events style) that the app reaches through
// EventTracker.getInstance(context).logEvent(name): records each event name with its time and
// writes it to the log; nothing is sent anywhere.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    private static EventTracker instance;

    private final List<String> events = new ArrayList<>();

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public synchronized void logEvent(String name) {
        events.add(System.currentTimeMillis() + " " + name);
        Log.d("EventTracker", name);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
