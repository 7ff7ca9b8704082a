// Stand-in for XRecyclerView (served by no registry here): a state container whose content is an
// XRecyclerView.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import cn.droidlover.xstatecontroller.XStateController;

public class XRecyclerContentLayout extends XStateController {

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new XRecyclerView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
