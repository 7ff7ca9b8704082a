/*
 * Connects AddressListActivity to its layout by looking up the title, recycler, swipe layout and
 * state container, and sends clicks on the back and add views to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and it throws if called a second time.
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

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null to mark the bindings as released.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View view2131297504;

  private View view2131296342;

  public AddressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each lookup throws if the required id is missing or the view has the wrong type, so layout
    // mismatches show up when binding.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'xRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297504 = view;
    // The debouncing listener ignores repeat clicks that come too quickly, so one fast double tap
    // on the add view opens only one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address_add, "method 'onViewClicked'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.xRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.contentLayout = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;

    this.target = null;
  }
}
