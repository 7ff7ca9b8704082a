// Stand-in for XStateController (served by no registry here): a container that shows either its
// content (the children declared in the layout) or one of the loading, empty and error views handed to it.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {
    private View loadingView;
    private View emptyView;
    private View errorView;

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void emptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    /** Shows the error view; without one the container stays as it is. */
    public void showError() {
        showState(errorView);
    }

    private void showState(View state) {
        if (state != null) {
            show(state);
        }
    }

    /** Shows one state view, or the content when state is null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateChild = child == loadingView || child == emptyView || child == errorView;
            child.setVisibility((state == null ? !stateChild : child == state) ? VISIBLE : GONE);
        }
    }
}
