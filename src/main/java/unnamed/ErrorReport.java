/*
 * Builds and sends error reports. create() stamps a category and creation time, and chained add
 * and set calls fill in a message, a throwable and a map of string fields. send() turns these into
 * JSON, drops reports that mention neither "adjoe" nor "chrom", and suppresses identical reports
 * within a configurable interval using a digest key in shared preferences. Reports that pass are
 * posted through AdjoeApiClient. startAnrWatchDog wires an ANR watchdog that runs this whole chain
 * for each detected stall.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Process;

import io.adjoe.sdk.DatabaseContentProvider;
import io.adjoe.sdk.SharedPreferencesProvider;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport {
    /**
     * Extra key/value pairs that send() copies into the report's Fields object; a later put with
     * the same key replaces the earlier value.
     */
    public Map<String, String> fields = new HashMap<>();
    /**
     * Milliseconds since the epoch, set by create(); send() formats it as the Timestamp, so the
     * time reflects when the report was created, not when it was sent.
     */
    public long createdTime;
    /**
     * Written into Fields only for reports that pass the keyword filter in send().
     */
    public String category;
    /**
     * Must be non-null before send(), which lower-cases it without a null check.
     */
    public String message;
    /**
     * Optional; when set, its printed stack trace becomes the Stacktrace field and is also
     * searched by the keyword filter.
     */
    public Throwable throwable;


    /**
     * Initializes the crash reporter before creating the watchdog with the given timeout; the
     * watchdog ignores an attached debugger and its own interruptions. Any exception thrown during
     * setup is swallowed, so a failed start leaves no watchdog running and reports nothing.
     */
    public static void startAnrWatchDog(final Context context, int timeout) {
        try {
            CrashReporterInit.init(context);

            AnrWatchDog anrWatchDog = new AnrWatchDog(timeout);
            anrWatchDog.setIgnoreDebugger(true);
            anrWatchDog.setInterruptionListener(new AnrWatchDog.InterruptListener() {
                @Override
                public void onInterrupted(InterruptedException e) {
                    // Interruptions are ignored.
                }
            });
            anrWatchDog.setAnrListener(new AnrWatchDog.AnrListener() {
                @Override
                public void onAnr(AnrEvent anrEvent) {
                    // The ANR event is passed as the throwable, so its stack trace feeds both the
                    // Stacktrace field and the keyword filter. addThreadInfo records whichever
                    // thread invokes onAnr.
                    create("anr")
                            .setMessage("Caught an ANR after " + anrEvent.duration + "ms")
                            .addField("Duration", String.valueOf(anrEvent.duration))
                            .addThreadInfo()
                            .addProcessInfo()
                            .addDeviceInfo(context)
                            .setThrowable(anrEvent)
                            .addDatabaseLog()
                            .send(context);
                }
            });
            anrWatchDog.start();
        } catch (Exception ignore) {
        }
    }

    public static ErrorReport create(String category) {
        ErrorReport rep = new ErrorReport();
        rep.category = category;
        rep.createdTime = System.currentTimeMillis();

        return rep;
    }


    public ErrorReport addThreadInfo() {
        // Describes the calling thread, so the recorded values depend on which thread builds the
        // chain.
        Thread thread = Thread.currentThread();

        fields.put("ThreadID", String.valueOf(thread.getId()));
        fields.put("ThreadName", thread.getName());
        fields.put("ThreadGroup",
                thread.getThreadGroup().getName()
        );
        fields.put("ThreadPriority", String.valueOf(thread.getPriority()));
        fields.put("ThreadState", thread.getState().name());

        return this;
    }

    public ErrorReport addProcessInfo() {
        fields.put("ProcessID", String.valueOf(Process.myPid()));
        fields.put("ProcessName", getProcessName());
        // Heap figures are in bytes, as Runtime reports them at the moment of the call.
        fields.put("MemTotal", String.valueOf(Runtime.getRuntime().totalMemory()));
        fields.put("MemFree", String.valueOf(Runtime.getRuntime().freeMemory()));
        fields.put("MemMax", String.valueOf(Runtime.getRuntime().maxMemory()));
        fields.put("ProcessorsAvailable", String.valueOf(Runtime.getRuntime().availableProcessors()));

        return this;
    }

    public ErrorReport setMessage(String message) {
        this.message = message;

        return this;
    }

    public ErrorReport setThrowable(Throwable throwable) {
        this.throwable = throwable;

        return this;
    }

    public ErrorReport addField(String key, String value) {
        fields.put(key, value);

        return this;
    }

    public ErrorReport addDatabaseLog() {
        StringBuilder logsBuilder = new StringBuilder();
        // Numbers each entry by its index, for example "0: first\n1: second\n"; an empty
        // DatabaseContentProvider.a_4 yields an empty DatabaseLog field.
        for (int i = 0; i < DatabaseContentProvider.a_4.size(); i++) {
            logsBuilder.append(i);
            logsBuilder.append(": ");
            logsBuilder.append(DatabaseContentProvider.a_4.get(i));
            logsBuilder.append('\n');
        }
        fields.put("DatabaseLog", logsBuilder.toString());

        return this;
    }

    public ErrorReport addDeviceInfo(Context context) {
        // Width and height come from AdjoeUtils.getDisplayResolution; the other values are static
        // build properties plus the root check and the device type.
        Point videoSize = AdjoeUtils.getDisplayResolution(context);
        fields.put("DeviceManufacturer", Build.MANUFACTURER);
        fields.put("DeviceBrand", Build.BRAND);
        fields.put("DeviceModel", Build.MODEL);
        fields.put("DeviceModelID", Build.ID);
        fields.put("DeviceArch", Build.CPU_ABI);
        fields.put("DeviceProductName", Build.PRODUCT);
        fields.put("DeviceName", Build.DEVICE);
        fields.put("DeviceIsRooted", String.valueOf(AdjoeUtils.isRooted()));
        fields.put("DeviceOsVersion", String.valueOf(System.getProperty("os.version")));
        fields.put("DeviceApiLevel", String.valueOf(Build.VERSION.SDK_INT));
        fields.put("DeviceType", AdjoeUtils.getDeviceType(context));
        fields.put("DeviceDisplayWidth", String.valueOf(videoSize.x));
        fields.put("DeviceDisplayHeight", String.valueOf(videoSize.y));

        return this;
    }


    /**
     * On API 28 and later this uses the public Application.getProcessName(). Earlier versions call
     * ActivityThread by reflection, asking for the package name instead below API 18. Any
     * reflective failure falls back to "PID" plus the process id, for example "PID4312".
     */
    private static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try {
            @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
            String methodName = "currentProcessName";
            if (Build.VERSION.SDK_INT < 18) {
                methodName = "currentPackageName";
            }
            Method getProcessName = activityThread.getDeclaredMethod(methodName);
            return (String) getProcessName.invoke(null);
        } catch (Exception ignore) {
        }
        return "PID" + Process.myPid();
    }

    /**
     * Send error report to reporter server.
     */
    public void send(Context context) {
        JSONObject jsonMainField = new JSONObject();
        try {
            jsonMainField.put("Message", message);

            JSONObject jsonAllFields = new JSONObject();
            // Device and user identifiers are included only when AdjoeUtils.hasUserIdentifiers
            // reports them.
            if (AdjoeUtils.hasUserIdentifiers(context)) {
                jsonAllFields.put("DeviceID", AdjoeUtils.getDeviceId(context));
                jsonAllFields.put("UserUUID", AdjoeUtils.getUserUuid(context));
                jsonAllFields.put("ExternalUserID", AdjoeUtils.getExternalUserId(context));
            }
            String stacktrace = "";
            if (throwable != null) {
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                throwable.printStackTrace(pw);
                pw.flush();
                stacktrace = sw.toString();
                jsonAllFields.put("Stacktrace", stacktrace);
            }

            // Only JSONException is caught around this block, so a null message makes send() throw
            // instead of returning.
            String messageLower = message.toLowerCase();
            stacktrace = stacktrace.toLowerCase();

            // Case-insensitive keyword filter: a report is posted only if its message or stack
            // trace mentions "adjoe" or "chrom". For example, the ANR message "Caught an ANR after
            // 5000ms" matches neither word, so that report goes out only if the ANR stack trace
            // matches. Otherwise send() returns silently.
            if (messageLower.contains("adjoe") ||
                    messageLower.contains("chrom") ||
                    stacktrace.contains("adjoe") ||
                    stacktrace.contains("chrom")
            ) {
                jsonAllFields.put("Category", category);

                boolean appInForeground = false;
                // Looks at the single most recent task and compares its base activity's package
                // with this app's package. A missing ActivityManager or an empty task list leaves
                // the value false.
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (null != activityManager) {
                    List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
                    if (null == runningTaskInfo || runningTaskInfo.isEmpty()) {
                        //can't be sure so assume false
                        appInForeground = false;
                    } else {
                        ComponentName componentInfo = runningTaskInfo.get(0).baseActivity;
                        appInForeground = componentInfo.getPackageName().equals(context.getPackageName());
                    }
                }
                jsonAllFields.put("InForeground", String.valueOf(appInForeground));
                // Custom fields are copied after the built-in ones, so a field named Category,
                // InForeground or DeviceID overrides the built-in value.
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    jsonAllFields.put(field.getKey(), field.getValue());
                }

                jsonMainField.put("Fields", jsonAllFields);
            } else {
                return;
            }
        } catch (JSONException exc) {
            return;
        }

        String hash;
        try {
            // The digest is taken before Timestamp is added. Two reports with the same content but
            // different creation times therefore share one key, and that is what makes the
            // duplicate check work.
            String jsonString = jsonMainField.toString();
            byte[] jsonData = new byte[0];
            if (jsonString != null) {
                jsonData = MessageDigest.getInstance("MD5")
                        .digest(jsonString.getBytes(Charset.forName("UTF-8")));
            }

            hash = new String(jsonData, Charset.forName("UTF-8"));
        } catch (NoSuchAlgorithmException exc) {
            return;
        }

        // Last send time for this digest, 0 if never sent; the interval defaults to 300000 ms.
        // Example: a duplicate arriving 120000 ms after the last send gives 120000, which is not
        // above 300000, so it is skipped.
        long lastCachedError = SharedPreferencesProvider.a(context, "__err" + hash, (long) 0);
        long sendInterval = SharedPreferencesProvider.a(context, AdjoeUtils.SdkConfig.toKey("ErrorInterval"), 300000);
        if ((System.currentTimeMillis() - lastCachedError) > sendInterval) {
            try {
                // Timestamp is inserted only after the duplicate check passes, into the Fields
                // object added above.
                jsonMainField.getJSONObject("Fields").put(
                        "Timestamp",
                        AdjoeUtils.toIsoString(new Date(createdTime))
                );
            } catch (JSONException ex) {
                return;
            }

            AdjoeApiClient.getInstance(context).reportFrontendError(context, jsonMainField, true);

            // Remember when this error was last sent to skip duplicates within the interval.
            SharedPreferencesProvider.a editor = new SharedPreferencesProvider.a();
            editor.a("__err" + hash, System.currentTimeMillis());
            editor.a(context);
        }
    }

}
