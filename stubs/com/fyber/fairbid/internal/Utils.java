// Stand-in for the outside mediation SDK's utilities.
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {
    public static String safeJsonPrettyPrint(JSONObject json) {
        try {
            return json == null ? "null" : json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean activityExistsInPackage(Activity activity, Class<?> activityClass) {
        try {
            activity.getPackageManager().getActivityInfo(new ComponentName(activity, activityClass), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getCountryIso(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? null : telephony.getNetworkCountryIso();
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
