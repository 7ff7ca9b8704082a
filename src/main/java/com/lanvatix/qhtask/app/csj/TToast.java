/*
 * Shows messages through one cached Toast kept in a static soft reference. A non-null context
 * rebuilds that Toast from the application context, and a null context reuses the cached one. When
 * no Toast can be had, the text is only logged.
 */
package com.lanvatix.qhtask.app.csj;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

/**
 * 复用单个 Toast；Context 为空时沿用上次创建的 Toast，否则只写日志
 */
public final class TToast {

    /**
     * Because this is a soft reference, the Toast can be reclaimed under memory pressure, so get()
     * may return null even after a Toast was created.
     */
    private static SoftReference<Toast> sToast;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 展示 Toast
     *
     * @param duration 取值 {@link Toast#LENGTH_SHORT}、{@link Toast#LENGTH_LONG}
     */
    public static void show(Context context, String text, int duration) {
        Toast toast = getToast(context);

        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null text into the literal "null" instead of failing.
            toast.setText(String.valueOf(text));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + text);
        }
    }

    private static Toast getToast(Context context) {
        if (context == null) {
            // With no context a new Toast cannot be built, so the last one is reused if it exists
            // and has not been reclaimed.
            return sToast != null ? sToast.get() : null;
        }

        // 使用 Application Context 创建 Toast
        sToast = new SoftReference<>(
                Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT));
        return sToast.get();
    }

    /**
     * After reset, calls with a null context log instead of showing, until a context is passed
     * again.
     */
    public static void reset() {
        sToast = null;
    }
}
