package io.adjoe.protection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChallengeExtras;
import unnamed.DeviceCallback;

/**
 * Stands in for the adjoe protection device helper: a(context, callback) hands over the device's
 * advertising id (kept in the protection preferences, as no ad id service is present), and
 * a(context, challenge, extras) answers a register challenge with a SHA-256 over the challenge
 * and the device data it puts into extras.
 */
public class DeviceUtils {
    public static void a(final Context context, final DeviceCallback callback) {
        new Thread(() -> {
            SharedPreferences prefs = context.getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE);
            String id = prefs.getString("advertising-id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("advertising-id", id).apply();
            }
            callback.onAdvertisingId(id);
        }).start();
    }

    public static String a(Context context, String challenge, ChallengeExtras extras) throws JSONException {
        JSONObject device = new JSONObject();
        device.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        device.put("packageName", context.getPackageName());
        device.put("model", Build.MODEL);
        device.put("manufacturer", Build.MANUFACTURER);
        device.put("apiLevel", Build.VERSION.SDK_INT);
        extras.value = device.toString();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((challenge + ":" + extras.value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
