/*
 * Reports whether the device is charging or full, from a one-off read of the sticky battery
 * broadcast.
 */
package com.tormenix.lczhh.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery state for the device report, read from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class PowerReceiver {

    // 是否正在充电（充满且仍插着电源也算）
    public static boolean checkBattery(Context context) {
        // A null receiver registers nothing and only returns the last sticky battery intent, or
        // null if none was sent, which reads as not charging.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
