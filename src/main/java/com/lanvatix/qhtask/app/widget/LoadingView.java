/*
 * A vertical, centred layout with the platform's default spinning progress bar above a grey
 * "loading" label. Everything is built in the constructor, and nothing is updated afterwards.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A list's loading state: a spinner over "加载中". */
public class LoadingView extends LinearLayout {
    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中");
        text.setTextColor(Color.parseColor("#999999"));
        addView(text);
    }
}
