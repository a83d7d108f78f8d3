/*
 * Stateless static helpers of two kinds: small view and image utilities, and device probes that
 * read system settings, telephony, build properties, file paths and the package manager. Every
 * probe reads the current device state on each call, with nothing cached, and returns a plain
 * boolean or list for callers to combine into reports.
 */
package com.tormenix.lczhh.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Static helpers for views, images and the device checks that go into the device report and the
 * anti-cheat token.
 */
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";
    /**
     * Fixed locations checked for an su binary; any one that exists marks the device as rooted.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void removeFromParent(View view) {
        // Does nothing for a null view, a detached view, or a parent that is not a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // 读取整个URL的内容，失败返回null
    public static byte[] getImageBytes(String url) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream stream = new URL(url).openStream()) {
            byte[] chunk = new byte[4096];
            int bytesRead;
            // read returns -1 at end of stream, which ends the copy.
            while ((bytesRead = stream.read(chunk)) > 0) {
                bos.write(chunk, 0, bytesRead);
            }
        } catch (IOException e) {
            Log.e(TAG, "getImageBytes failed: " + url, e);
            // Any IOException, including a malformed URL, returns null and drops the bytes read so
            // far.
            return null;
        }
        return bos.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has taken the bytes; the caller must not use bmp
            // afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        // A missing setting reads as the default 0, which counts as off.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    public static List<ApplicationInfo> getInstalledApplications(Context context) {
        return context.getPackageManager().getInstalledApplications(0);
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm.getSimState();
        // Any state other than absent or unknown counts as present, including locked or not-ready
        // states.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    // 分身应用的数据目录在其他用户下（如/data/user/999/），或路径里多出宿主的一层包名
    public static boolean isMultiOpen(Context context) {
        String dir = context.getFilesDir().getAbsolutePath();
        String pkg = context.getPackageName();
        // /data/user/0/com.a/files gives false here and holds com.a once, so both indexOf values
        // match; /data/user/999/com.a/files gives true.
        boolean otherUser = dir.startsWith("/data/user/") && !dir.startsWith("/data/user/0/");
        return otherUser || dir.indexOf(pkg) != dir.lastIndexOf(pkg);
    }

    public static boolean isEmulator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // One match of any check is enough; the last one compares the network operator name from
        // telephony.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || "Android".equals(tm.getNetworkOperatorName());
    }

    public static boolean isRooted() {
        // TAGS can be null, hence the null check before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
