/*
 * Lays out one sign-in day as a vertical stack: a round mark, the day label read from the layout's
 * android:text, and a reward line. isSign repaints the mark, red with a tick for a signed day or
 * grey and empty for an unsigned one, and copies the state into the view's selected flag. diyText
 * fills the reward line. The constructor starts every day as unsigned.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day of the sign-in strip: a round mark, filled once the day is signed, over the day's
 * label (android:text in the layout) and its reward text.
 */
public class SignDayView extends LinearLayout {
    private static final int SIGNED = Color.parseColor("#FD394F");
    private static final int UNSIGNED = Color.parseColor("#E0E0E0");
    private final TextView mark;
    private final TextView reward;

    public SignDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 30 dp, truncated. The mark is square, for example 60 × 60 px at density 2, so the oval
        // background draws as a circle.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        mark = new TextView(context);
        mark.setGravity(Gravity.CENTER);
        mark.setTextColor(Color.WHITE);
        addView(mark, new LayoutParams(size, size));
        TextView day = new TextView(context);
        day.setTextSize(11);
        day.setTextColor(Color.parseColor("#666666"));
        if (attrs != null) {
            // Reads the raw attribute string. A resource reference comes back as "@…" and is not
            // resolved, so such a label shows empty, as does a missing attribute. When attrs is
            // null the label is never set.
            String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            day.setText(text == null || text.startsWith("@") ? "" : text);
        }
        addView(day);
        reward = new TextView(context);
        reward.setTextSize(10);
        reward.setTextColor(Color.parseColor("#999999"));
        addView(reward);
        isSign(false);
    }

    public void isSign(boolean signed) {
        // A new drawable is made on each call, so the days never share one background whose colour
        // change would show on all of them.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(signed ? SIGNED : UNSIGNED);
        mark.setBackground(circle);
        mark.setText(signed ? "✓" : "");
        // ViewGroup passes the selected state on to its children, so the mark, the label and the
        // reward text become selected too.
        setSelected(signed);
    }

    public void diyText(String text) {
        reward.setText(text);
    }
}
