/*
 * A fixed, grey, centred text view telling the user that loading failed and to try later. It has
 * no click handling.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A list's error state. */
public class ErrorView extends TextView {
    public ErrorView(Context context) {
        super(context);
        setText("加载失败，请稍后再试");
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
    }
}
