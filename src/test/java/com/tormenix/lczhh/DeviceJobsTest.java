/*
 * Robolectric tests for the device-facing bridge calls of AppActivity: the location-gated device
 * report, OAID delivery, clipboard copy and the anti-cheat token lifecycle. Each test starts a
 * fresh activity through Game, drives it with the static AppActivity entry points, then reads back
 * the evalString scripts and parses their quoted JSON argument. The Geo shadow replaces Geocoder
 * so address lookups return one fixed line or throw a chosen IOException. Geo.failure is static,
 * so the test that sets it resets it in a finally block.
 */
package com.tormenix.lczhh;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.bun.miitmdid.core.MdidSdkHelper;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceJobsTest.Geo.class)
public class DeviceJobsTest {

    /**
     * Each script wraps its JSON argument in single quotes after this prefix; parse strips the
     * prefix and the closing quote and parenthesis.
     */
    private static final String REPORT = "cc.SDKTools.report_address('";
    private static final String TOKEN = "cc.SDKTools['setAntiCheatToken']('";
    /**
     * Holds a single quote, a backslash and double quotes, so a matching address proves each one
     * survives the script escaping.
     */
    private static final String ADDR = "上海市 It's \\ \"B\"";

    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Null means the lookup succeeds; set before a call to make it throw.
         */
        static IOException failure;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
            if (failure != null) throw failure;
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, ADDR);
            return Collections.singletonList(a);
        }
    }

    @Test
    public void reportAsksForLocationThenCarriesDeviceStateAndAddress() throws Exception {
        AppActivity a = Game.start();
        PackageManager pm = a.getPackageManager();
        shadowOf(pm).installPackage(pkg("com.user.game", 0));
        shadowOf(pm).installPackage(pkg("com.sys.tool", ApplicationInfo.FLAG_SYSTEM));
        Settings.Secure.putInt(a.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        a.sendStickyBroadcast(battery(BATTERY_STATUS_CHARGING));
        String[] perms = {ACCESS_FINE_LOCATION};
        // Each of the three calls must raise a fresh permission request with code 1 while the
        // permission is missing: reading the status, which returns 0, the "4","6" call with
        // checkLocation 1, and getAddress.
        for (Runnable ask : new Runnable[]{() -> assertEquals(0, AppActivity.getLocationStatus()),
                () -> AppActivity.SetSeconid("4", "6", "{\"checkLocation\":\"1\"}"), () -> AppActivity.getAddress("1")}) {
            PermissionsRequest before = shadowOf(a).getLastRequestedPermission();
            ask.run();
            PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            // assertNotSame proves a new request object rather than one left over from the step
            // before.
            assertNotSame(before, r);
            assertEquals(1, r.requestCode);
            assertArrayEquals(perms, r.requestedPermissions);
        }
        // A denied result and an empty result must both send no report.
        a.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_DENIED});
        a.onRequestPermissionsResult(1, perms, new int[0]);
        Game.assertNone(REPORT);

        shadowOf(a.getApplication()).grantPermissions(perms);
        ShadowLocationManager lm = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
        // The GPS fix at latitude 10 comes first and the network fix at 31.25 last; the report is
        // expected to carry 31.25.
        lm.simulateLocation(loc(GPS_PROVIDER, 10));
        lm.simulateLocation(loc(NETWORK_PROVIDER, 31.25));
        // Only the granted result is expected to trigger the report.
        a.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        JSONObject j = parse(REPORT);
        assertTrue(j.getBoolean("accessibility"));
        assertTrue(j.getBoolean("is_battery"));
        for (String k : new String[]{"is_sim", "is_multi", "is_emulator", "is_root"}) {
            assertTrue(k, j.get(k) instanceof Boolean);
        }
        String apps = j.getJSONArray("app_names").toString();
        assertTrue(apps, apps.contains("\"com.user.game\""));
        // com.sys.tool carries FLAG_SYSTEM and must be left out of app_names, while the user
        // package must be listed.
        assertFalse(apps, apps.contains("com.sys.tool"));
        assertEquals(31.25, j.getDouble("latitude"), 1e-9);
        assertEquals(121.5, j.getDouble("longitude"), 1e-9);
        assertEquals(ADDR, j.getString("address"));

        ShadowLog.clear();
        // With permission held, the status call returns 1 and sends another report.
        assertEquals(1, AppActivity.getLocationStatus());
        parse(REPORT);
        ShadowLog.clear();
        // With no network last-known location the status is -1, yet the report still carries the
        // earlier latitude of 31.25.
        lm.setLastKnownLocation(NETWORK_PROVIDER, null);
        assertEquals(-1, AppActivity.getLocationStatus());
        assertEquals(31.25, parse(REPORT).getDouble("latitude"), 1e-9);

        // the geocoder failing still reports the new fix, with the last address
        ShadowLog.clear();
        lm.simulateLocation(loc(NETWORK_PROVIDER, 22.5));
        Geo.failure = new IOException("service not available");
        try {
            // Status stays 1 even though the lookup throws.
            assertEquals(1, AppActivity.getLocationStatus());
        } finally {
            Geo.failure = null;
        }
        j = parse(REPORT);
        assertEquals(22.5, j.getDouble("latitude"), 1e-9);
        // The address keeps the earlier ADDR while the latitude moves to 22.5.
        assertEquals(ADDR, j.getString("address"));
    }

    @Test
    public void otherCheckLocationReportsAtOnceWithBatteryState() throws Exception {
        AppActivity a = Game.start();
        a.sendStickyBroadcast(battery(BATTERY_STATUS_DISCHARGING));
        // checkLocation 0 sends the report at once with no permission request; a discharging
        // battery gives is_battery false.
        AppActivity.SetSeconid("4", "6", "{\"checkLocation\":\"0\"}");
        assertFalse(parse(REPORT).getBoolean("is_battery"));
        assertNull(shadowOf(a).getLastRequestedPermission());
        ShadowLog.clear();
        // FULL counts as charging, and getAddress(null) reports without asking for permission.
        a.sendStickyBroadcast(battery(BATTERY_STATUS_FULL));
        AppActivity.getAddress(null);
        assertTrue(parse(REPORT).getBoolean("is_battery"));
    }

    @Test
    public void oaidReachesGameOnlyWhenDeviceHasAnId() {
        AppActivity a = Game.start();
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        String[] oaid = new String[1];
        // The callback stores the id the helper returns, which becomes the expected setOaid
        // argument.
        MdidSdkHelper.InitSdk(a, false, (ok, s) -> oaid[0] = s.getOAID());
        AppActivity.SetSeconid("4", "2", null);
        assertEquals("cc.SDKTools.setOaid('" + oaid[0] + "')", Game.await("cc.SDKTools.setOaid("));
        ShadowLog.clear();
        // With an empty ANDROID_ID the same call must send no setOaid script.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        AppActivity.SetSeconid("4", "2", null);
        Game.assertNone("cc.SDKTools.setOaid(");
    }

    @Test
    public void clipboardCopiesAndReadsBack() {
        AppActivity a = Game.start();
        // The "4","4" call is expected to put the url field on the clipboard.
        AppActivity.SetSeconid("4", "4", "{\"url\":\"https://x.cn/i?c=7\"}");
        assertEquals("https://x.cn/i?c=7", AppActivity.getText(a));
        AppActivity.copyText("code 42");
        assertEquals("code 42", AppActivity.getText(a));
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // A cleared clipboard reads back as null.
        assertNull(AppActivity.getText(a));
    }

    @Test
    public void antiCheatTokenCarriesProductAndRoleUntilReleased() throws Exception {
        Game.start();
        // The role name carries a single quote and double quotes so the test covers escaping
        // inside the token.
        String role = "{\"role_id\":\"r1\",\"role_name\":\"O'Neil \\\"Q\\\"\",\"server_id\":\"s3\"}";
        AppActivity.SetSeconid("3", "1", "{\"product_id\":\"p-9\"}");
        AppActivity.SetSeconid("3", "2", role);
        // Per the assertions, codes 1 to 4 under "3" load the product, load the role, fetch a
        // token of type 1 and release.
        AppActivity.SetSeconid("3", "3", null);
        JSONObject t = parse(TOKEN);
        assertEquals("p-9", t.getString("product_id"));
        assertEquals(1, t.getInt("type"));
        JSONObject r = t.getJSONObject("role");
        assertEquals("r1", r.getString("role_id"));
        assertEquals("O'Neil \"Q\"", r.getString("role_name"));
        assertEquals("s3", r.getString("server_id"));

        ShadowLog.clear();
        // After release, syncing and fetching must send no token.
        AppActivity.SetSeconid("3", "4", null);
        AppActivity.SetSeconid("3", "2", role);
        AppActivity.SetSeconid("3", "3", null);
        Game.assertNone(TOKEN);
        // A new product opens a new session; its token has a null role because initialize resets
        // it and no role sync followed.
        AppActivity.SetSeconid("3", "1", "{\"product_id\":\"p-2\"}");
        AppActivity.SetSeconid("3", "3", null);
        t = parse(TOKEN);
        assertEquals("p-2", t.getString("product_id"));
        assertTrue(t.isNull("role"));
    }

    /**
     * Takes the text between the prefix and the final closing quote and parenthesis and removes
     * one level of backslash escaping by keeping the character after each backslash, so
     * {\"k\":\"it\'s\"} becomes {"k":"it's"}.
     */
    private static JSONObject parse(String prefix) throws Exception {
        String s = Game.await(prefix);
        assertTrue(s, s.endsWith("')"));
        StringBuilder b = new StringBuilder();
        for (int i = prefix.length(); i < s.length() - 2; i++) {
            char c = s.charAt(i);
            b.append(c == '\\' ? s.charAt(++i) : c);
        }
        return new JSONObject(b.toString());
    }

    /**
     * Builds a package whose ApplicationInfo carries the given flags; the report test uses them to
     * mark one package as a system app.
     */
    private static PackageInfo pkg(String name, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = name;
        p.applicationInfo.flags = flags;
        return p;
    }

    /**
     * Sent as a sticky broadcast so PowerReceiver.checkBattery can read it back.
     */
    private static Intent battery(int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_STATUS, status);
    }

    /**
     * Longitude is fixed at 121.5 and only latitude varies, so the assertions can tell which fix
     * was reported.
     */
    private static Location loc(String provider, double lat) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(121.5);
        l.setTime(System.currentTimeMillis());
        return l;
    }
}
