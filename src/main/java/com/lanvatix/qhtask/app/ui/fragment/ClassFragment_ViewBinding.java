/*
 * Wires ClassFragment's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;

public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or has the wrong view
     * type, so a layout change that drops one of these ids fails here.
     */
    public ClassFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", XRecyclerView.class);
        target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", XRecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.x_contentLayout, "field 'contentLayout'", XStateController.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rightSr = Utils.findRequiredViewAsType(source, R.id.right_sr, "field 'rightSr'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields leaves the fragment holding no references to a destroyed view
        // hierarchy.
        target.leftRv = null;
        target.rightRv = null;
        target.contentLayout = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.rightSr = null;

        this.target = null;
    }
}
