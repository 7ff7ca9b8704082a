/*
 * A grey, centred text view shown for an empty list. Taps on it are passed to a callback if one
 * has been set, and are ignored while none is set.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A list's empty state; tapping it asks the callback to try again. */
public class EmptyView extends TextView {
    private CustomCallBack callBack;

    public interface CustomCallBack {
        void onclick(View v);
    }

    public EmptyView(Context context) {
        super(context);
        setText("暂无数据，点击重试");
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        // The click listener is installed only once and reads callBack at tap time.
        // setCustomCallBack can therefore be called later, or with null to silence taps.
        setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onclick(v);
            }
        });
    }

    public void setCustomCallBack(CustomCallBack callBack) {
        this.callBack = callBack;
    }
}
