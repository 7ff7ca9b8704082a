/*
 * Draws a five-star rating as text glyphs in a row, with stars filled up to the rounded rating. A
 * tap on a star sets the rating to that star's position and reports it to the listener, unless
 * indicator mode is on. setStar and setStarRating change the rating without telling the listener.
 * Every rating change goes through the clamp in setStarRating and then redraws.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Five stars; tapping one sets the rating to it unless the bar is an indicator only. */
public class StarBarView extends LinearLayout {
    private static final int STARS = 5;
    /**
     * Always kept within 0 to 5 by setStarRating. Fractions are kept, and rounding happens only
     * when drawing.
     */
    private float rating;
    private boolean indicator;
    private OnStarChangeListener listener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            // Each star's handler captures its own 1-based position, so tapping the third star
            // sets and reports 3.
            final int mark = i + 1;
            TextView star = new TextView(context);
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(v -> {
                // The indicator flag is read at tap time, so setIsIndicator takes effect at once
                // without rebuilding the handlers.
                if (!indicator) {
                    setStarRating(mark);
                    if (listener != null) {
                        listener.onStarChange(mark);
                    }
                }
            });
            addView(star);
        }
        draw();
    }

    public void setStar(int mark) {
        setStarRating(mark);
    }

    public void setStarRating(float mark) {
        // Clamps into the range 0 to 5. For example, 7 becomes 5 and -2 becomes 0, and 3.4 is kept
        // as 3.4.
        rating = Math.max(0, Math.min(STARS, mark));
        draw();
    }

    public float getStarRating() {
        return rating;
    }

    public void setIsIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    private void draw() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            // Star i is filled when i is below the rounded rating. Math.round rounds half up, so
            // 2.5 fills three stars and 2.4 fills two.
            boolean on = i < Math.round(rating);
            star.setText(on ? "★" : "☆");
            star.setTextColor(on ? Color.parseColor("#FFB300") : Color.parseColor("#BDBDBD"));
        }
    }
}
