// Stand-in for the XDroidMvp fork's log.XLog (the fork is served by no registry here):
// error-level logging to logcat, formatted when arguments are given.
package com.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {
    private static final String TAG = "XLog";

    public static void e(String msg, Object... args) {
        e(TAG, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }
}
