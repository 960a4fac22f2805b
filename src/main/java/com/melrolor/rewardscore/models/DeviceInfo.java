package com.melrolor.rewardscore.models;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AppPrefs;
import unnamed.ErrorLogger;

/**
 * Describes this device to the backend as a JSON string: its id, model, system and app version.
 */
public class DeviceInfo {

    public interface GetDeviceInfoCallback {
        void onSuccess(String device);
    }

    public static void getDeviceInfo(GetDeviceInfoCallback callback) {
        Context context = AppContextHolder.getContext();
        JSONObject device = new JSONObject();
        try {
            device.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            device.put("model", Build.MANUFACTURER + " " + Build.MODEL);
            device.put("os_version", Build.VERSION.RELEASE);
            device.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            device.put("advertising_id", AppPrefs.getAdvertisingId());
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }
        callback.onSuccess(device.toString());
    }
}
