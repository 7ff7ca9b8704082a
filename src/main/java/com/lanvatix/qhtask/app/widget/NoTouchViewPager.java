/*
 * A ViewPager that neither intercepts nor consumes touch events. Swipes therefore never change the
 * page, and pages change only through calls such as setCurrentItem from code.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** MainActivity's pager: swipes don't page it, only the tabs do. */
public class NoTouchViewPager extends ViewPager {
    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
