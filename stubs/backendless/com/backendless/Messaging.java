// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Backendless.Messaging: only this install's device registration. The device id is a UUID kept in
 * the app's SharedPreferences ("backendless_standin", key "deviceId") once initApp has given a
 * context; before that, one UUID for the process.
 */
public class Messaging {
    private static final String PROCESS_DEVICE_ID = UUID.randomUUID().toString();
    private Context context;

    Messaging() {
    }

    synchronized void useContext(Context context) {
        this.context = context;
    }

    public synchronized DeviceRegistration getDeviceRegistration() {
        if (context == null) {
            return new DeviceRegistration(PROCESS_DEVICE_ID);
        }
        SharedPreferences preferences = context.getSharedPreferences("backendless_standin", Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", id).apply();
        }
        return new DeviceRegistration(id);
    }

    /** This device's registration. */
    public static class DeviceRegistration {
        private final String deviceId;

        DeviceRegistration(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
