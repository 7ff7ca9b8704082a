// Stand-in for AutoLayout (served by no registry here): BaseActivity inflates every plain FrameLayout as
// this. The app's layouts here are sized in dp, so there is no design size to scale from; it lays out as a
// plain FrameLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
