/*
 * Lays out a label on the left and a right-aligned value on the right, each half the row wide.
 * setItemInfo sets the value, its colour and whether a tap on it is reported. setItemPrice formats
 * a number into the value and always makes it not clickable. When a clickable value is tapped, the
 * listener gets its current text through getStatusText.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A label-and-value row of the order, refund and logistics details. A clickable value hands its
 * text to the click listener.
 */
public class TextViewWithPrice extends LinearLayout {
    private static final int HIGHLIGHT = Color.parseColor("#FD394F");
    private final TextView title;
    private final TextView info;
    private OnClicksListener listener;

    public interface OnClicksListener {
        void OnClicks(String text);
    }

    public TextViewWithPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 12 dp, truncated, is the side padding, and half of it is the top and bottom padding. At
        // density 3 that is 36 px and 18 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#666666"));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        info = new TextView(context);
        info.setTextColor(Color.parseColor("#333333"));
        info.setGravity(Gravity.END);
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        info.setOnClickListener(v -> {
            // Checks the flag again because performClick from code runs the listener even on a
            // view that is not clickable. A null listener makes the tap a no-op.
            if (info.isClickable() && listener != null) {
                listener.OnClicks(getStatusText());
            }
        });
        // Must come after setOnClickListener, because setting a click listener turns clickable on.
        // Without this line every value would start out clickable.
        info.setClickable(false);
    }

    public void setTextTitle(String text) {
        title.setText(text);
    }

    /** The value; highlight colours it, clickable hands it to the click listener when tapped. */
    public void setItemInfo(String text, boolean highlight, boolean clickable) {
        info.setText(text);
        info.setTextColor(highlight ? HIGHLIGHT : Color.parseColor("#333333"));
        info.setClickable(clickable);
    }

    /** A price as unit and two decimals, e.g. "￥", 9.5 gives "￥9.50". */
    public void setItemPrice(String unit, double price, boolean highlight) {
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12". It uses the default
        // locale's decimal separator, and a negative price gives for example "￥-3.00".
        setItemInfo(unit + new DecimalFormat("0.00").format(price), highlight, false);
    }

    public void setOnClicksListener(OnClicksListener listener) {
        this.listener = listener;
    }

    public String getStatusText() {
        return info.getText().toString();
    }
}
