/*
 * Reacts to connectivity-change broadcasts by starting a NetworkCheckThread with the current
 * network type, at most about once a day and only while a network is available. The time of the
 * last start is kept in the yoyoplayer preferences. Each qualifying receive refreshes the context,
 * helper and prefs fields before the thread starts. Static helpers return an MD5 hex digest of the
 * device id and the package name.
 */
package com.calbedor.esog.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.calbedor.esog.util.AppHelper;
import com.calbedor.esog.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class NetworkListener extends BroadcastReceiver {
    AppHelper helper;
    Context context;
    private SharedPreferences prefs;
    ArrayList pendingList;
    Handler handler;

    // MD5 hash of the device id, or null when no device id is available
    static String getHashedDeviceId(Context context) {
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        return deviceId != null ? md5(deviceId) : deviceId;
    }

    /**
     * Returns the lower-case hex MD5 of the text's UTF-8 bytes, two digits per byte, 32 characters
     * in all.
     */
    static String md5(String text) {
        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] bytes = digest.digest();
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 255 reads the byte as unsigned, and a single digit is zero-padded: byte
            // -1 becomes ff, byte 10 becomes 0a.
            if (Integer.toHexString(255 & bytes[i]).length() == 1) {
                buffer.append("0").append(Integer.toHexString(255 & bytes[i]));
            } else {
                buffer.append(Integer.toHexString(255 & bytes[i]));
            }
        }

        return buffer.toString();
    }

    static String getPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();

        try {
            // Returns null when the package lookup fails.
            return packageManager.getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public NetworkListener() {
        handler = new NetworkHandler(this);
    }

    @Override
    public void onReceive(Context receiveContext, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            context = receiveContext;
            helper = new AppHelper(receiveContext);
            prefs = receiveContext.getSharedPreferences("yoyoplayer", Context.MODE_PRIVATE);
            long lastTime = prefs.getLong("broadcastReceiverTime", 0L);
            long now = System.currentTimeMillis();
            // Whole hours by integer division, so 24.9 hours gives 24 and fails the > 24 test; at
            // least 25 full hours must pass. A stored time of 0 means the check has never run.
            long hours = lastTime != 0L ? (now - lastTime) / 3600000L : 0L;
            if (NetworkUtil.isNetworkAvailable(receiveContext) && (lastTime == 0L || hours > 24L)) {
                int netType = NetworkUtil.getNetworkType(receiveContext);
                // The time is stored before the thread starts, so the interval counts from the
                // attempt, not from its outcome.
                prefs.edit().putLong("broadcastReceiverTime", now).commit();
                NetworkCheckThread thread = new NetworkCheckThread(this, netType, receiveContext);
                thread.start();
            }
        }

    }
}
