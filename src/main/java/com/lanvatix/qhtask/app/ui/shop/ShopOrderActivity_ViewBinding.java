/*
 * Connects ShopOrderActivity's layout views to its fields and sends back-button clicks to
 * OnViewClicked through a debouncing listener. unbind undoes all of this and can run only once.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;

public class ShopOrderActivity_ViewBinding<T extends ShopOrderActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  public ShopOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    // The back view is kept in a field so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.xrecyclerview = null;
    target.contentLayout = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
