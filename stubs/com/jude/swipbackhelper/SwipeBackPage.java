// Stand-in for SwipeBackHelper (served by no registry here): a drag that starts at the left edge moves the
// activity's content with the finger; let go past a third of the width and the activity finishes.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackPage {
    private final Activity activity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean enabled = true;
    private float edgePercent = 0.1f;
    private float downX = -1;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        enabled = enable;
        return this;
    }

    /** Accepted for the library's signature; the edge alone decides here. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        return this;
    }

    /** Accepted for the library's signature; the page below does not move here. */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        edgePercent = percent;
        return this;
    }

    /** Accepted for the library's signature; the page below does not move here. */
    public SwipeBackPage setSwipeRelateOffset(int offset) {
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    void attach() {
        final View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content == null) {
            return;
        }
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onSwipe(content, event);
            }
        });
    }

    private boolean onSwipe(View content, MotionEvent event) {
        int width = content.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!enabled || event.getRawX() > width * edgePercent) {
                    return false;
                }
                downX = event.getRawX();
                for (SwipeListener listener : listeners) listener.onEdgeTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downX < 0) return false;
                float dx = Math.max(0, event.getRawX() - downX);
                content.setTranslationX(dx);
                for (SwipeListener listener : listeners) listener.onScroll(width == 0 ? 0 : dx / width, (int) dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downX < 0) return false;
                boolean close = event.getRawX() - downX > width / 3f;
                downX = -1;
                content.setTranslationX(0);
                if (close) {
                    for (SwipeListener listener : listeners) listener.onScrollToClose();
                    activity.finish();
                }
                return true;
        }
        return false;
    }
}
