/*
 * Supplies a device identifier that is computed once and then reused. The first getDeviceId call
 * hashes ANDROID_ID joined with Build.DEVICE using SHA-256, encodes the hash with
 * HexUtils.bytesToHex and stores it in default shared preferences. Later calls return the stored
 * value. Settings and preferences are reached through MyApplication.instance, which must be set
 * before use.
 */
package com.torbetia.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.torbetia.MyApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdProvider {
    private static final String PREF_DEVICE_ID = "pref_device_id";

    private static DeviceIdProvider instance = null;

    private DeviceIdProvider() {

    }

    @SuppressLint("HardwareIds")
    private String generateDeviceId() {
        String deviceId = Settings.Secure.getString(MyApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.DEVICE;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte hash[] = digest.digest(deviceId.getBytes("UTF-8"));
            return HexUtils.bytesToHex(hash);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // A null result makes getDeviceId return null without storing anything, so a later
            // call tries again.
            return null;
        }
    }

    /**
     * Double-checked lazy creation; the lock is taken only while no instance exists yet.
     */
    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null)
                    instance = new DeviceIdProvider();
            }
        }

        return instance;
    }

    private String loadStoredDeviceId() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
                .getString(PREF_DEVICE_ID, null);
    }

    private void storeDeviceId(String deviceId) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit().
                putString(PREF_DEVICE_ID, deviceId).apply();
    }

    public String getDeviceId() {
        String deviceId = loadStoredDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateDeviceId();
            if (TextUtils.isEmpty(deviceId))
                return null;
            storeDeviceId(deviceId);
        }

        return deviceId;
    }
}
