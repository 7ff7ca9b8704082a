/*
 * Shows floating lines of text. Each setDatas call adds a new rounded, translucent black label at
 * the bottom start corner, animates it up by half the view's height while fading it out over
 * LINE_MILLIS, and removes it when the animation ends. Several lines can be in flight at once,
 * each on its own label.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The scrolling buyers' lines: each line given rises and fades out. */
public class BarrageView extends FrameLayout {
    /** How long one line takes to rise and fade. */
    public static final long LINE_MILLIS = 3000;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(String line) {
        final TextView text = new TextView(getContext());
        text.setText(line);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        // Padding is 6dp in pixels. At density 2 that is 12px vertical, 24px horizontal and a 36px
        // corner radius.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(150, 0, 0, 0));
        background.setCornerRadius(pad * 3);
        text.setBackground(background);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        // The rise uses the height at call time, so a call before layout, when the height is 0,
        // only fades. Removing the label at the end keeps finished labels from piling up as
        // children.
        text.animate().translationY(-getHeight() / 2f).alpha(0f).setDuration(LINE_MILLIS)
                .withEndAction(() -> removeView(text)).start();
    }
}
