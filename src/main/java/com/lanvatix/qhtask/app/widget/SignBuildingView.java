/*
 * A fixed, grey, centred notice that sign-in is still being built. It only shows text and has no
 * behaviour.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The calendar sign-in's "being built" state. */
public class SignBuildingView extends TextView {
    public SignBuildingView(Context context) {
        super(context);
        setText("签到功能建设中，敬请期待");
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
    }
}
