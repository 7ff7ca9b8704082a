/*
 * Wires HomeFragment's five view fields, including the banner and the ad container, to views found
 * by id in the inflated layout. unbind nulls them again so the fragment drops its view references.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view is of another type, so a layout
        // without any of these ids fails at bind time.
        target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mzBannerView'", MZBannerView.class);
        target.adHome = Utils.findRequiredViewAsType(source, R.id.ad_home, "field 'adHome'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xrecyclerview = null;
        target.contentLayout = null;
        target.swipeRefreshLayout = null;
        target.mzBannerView = null;
        target.adHome = null;

        this.target = null;
    }
}
