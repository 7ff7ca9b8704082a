/*
 * Wires MyAwardActivity's views after its layout is set: the constructor looks up each view by id
 * in the given root and stores it in the target's field, and the back view's clicks reach
 * OnViewClicked through a debouncing listener that drops rapid repeat taps. unbind reverses this
 * by nulling the fields and the listener so the views can be released. It must run at most once
 * per binding.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;

/**
 * Binds MyAwardActivity's title, refresh layout, list and state container, and sends the back
 * button's click to OnViewClicked.
 */
public class MyAwardActivity_ViewBinding<T extends MyAwardActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept so unbind can detach its listener after the target's fields are cleared.
   */
  private View viewTvBack;

  public MyAwardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field or method name if the id is missing from
    // the layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.xrecyclerview = null;
    target.contentLayout = null;

    // The listener holds the target, so it is removed here as well as the field references.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
