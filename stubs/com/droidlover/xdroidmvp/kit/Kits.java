// Stand-in for the XDroidMvp fork's kit.Kits (the fork is served by no registry here):
// the package, emptiness and date helpers the app calls.
package com.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

public class Kits {

    public static class Package {
        public static int getVersionCode(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }

    public static class Empty {
        public static boolean check(String text) {
            return text == null || text.trim().length() == 0;
        }

        public static boolean check(Collection<?> list) {
            return list == null || list.isEmpty();
        }
    }

    public static class Date {
        /** True when the millisecond time falls on today's date in this device's time zone. */
        public static boolean isToday(long millis) {
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(millis);
            Calendar now = Calendar.getInstance();
            return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        }

        public static String getYmdhms(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date(millis));
        }
    }
}
