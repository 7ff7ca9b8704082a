// Stand-in for AutoLayout (served by no registry here): BaseActivity inflates every plain LinearLayout as
// this. The app's layouts here are sized in dp, so there is no design size to scale from; it lays out as a
// plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
