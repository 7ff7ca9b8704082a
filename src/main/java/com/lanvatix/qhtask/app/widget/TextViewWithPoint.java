/*
 * Builds a horizontal settings row in code: a title, a 7 dp red dot that starts hidden, a status
 * text that takes the remaining width and is right-aligned, and a "›" arrow. The title comes from
 * the layout's android:text when it is a literal string, or later from setText. Callers then show
 * or hide the dot and the arrow, and write or read the status text.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings-style row: the title (android:text in the layout, or setText), a red point after it,
 * a status text on the right and a right arrow.
 */
public class TextViewWithPoint extends LinearLayout {
    private final TextView title;
    private final View point;
    private final TextView status;
    private final TextView arrow;

    public TextViewWithPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp(14) rounds to the nearest pixel. At density 1.5 it gives 21 px of padding on every
        // side.
        int pad = dp(14);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(15);
        if (attrs != null) {
            String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            // Only a literal string is used. A resource reference such as "@string/…" is not
            // resolved here, so the title stays empty until setText is called.
            if (text != null && !text.startsWith("@")) {
                title.setText(text);
            }
        }
        addView(title);
        point = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        point.setBackground(dot);
        LayoutParams pointParams = new LayoutParams(dp(7), dp(7));
        pointParams.leftMargin = dp(4);
        addView(point, pointParams);
        // GONE rather than INVISIBLE, so the hidden dot and its 4 dp margin take no space until
        // setRedPoint(true).
        point.setVisibility(GONE);
        status = new TextView(context);
        status.setTextColor(Color.parseColor("#999999"));
        status.setGravity(Gravity.END);
        // Width 0 with weight 1 lets the status text take all the width the title, the dot and the
        // arrow leave. This pushes the arrow to the right edge, and Gravity.END keeps the status
        // text right next to the arrow.
        addView(status, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(18);
        arrow.setTextColor(Color.parseColor("#999999"));
        arrow.setPadding(dp(8), 0, 0, 0);
        addView(arrow);
    }

    private int dp(int value) {
        // Adds 0.5 before the cast to round instead of truncate. At density 1.5, dp(7) = (int)
        // 11.0 = 11, where truncating 10.5 would give 10.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * LinearLayout has no setText, so this is a new method and not an override. It changes only
     * the title.
     */
    public void setText(CharSequence text) {
        title.setText(text);
    }

    public void showStatusAndInfo(String info) {
        status.setText(info);
    }

    public String getStatusText() {
        // Returns an empty string while no status has been set.
        return status.getText().toString();
    }

    public void setRedPoint(boolean show) {
        point.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRightIcon(boolean show) {
        arrow.setVisibility(show ? VISIBLE : GONE);
    }
}
