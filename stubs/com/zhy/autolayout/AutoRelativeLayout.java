// Stand-in for AutoLayout (served by no registry here): BaseActivity inflates every plain RelativeLayout as
// this. The app's layouts here are sized in dp, so there is no design size to scale from; it lays out as a
// plain RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
