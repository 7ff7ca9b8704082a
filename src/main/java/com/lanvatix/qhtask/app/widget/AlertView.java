package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.widget.Toast;

/** The short tip every screen shows for messages and errors. */
public class AlertView {

    public static void showTip(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
