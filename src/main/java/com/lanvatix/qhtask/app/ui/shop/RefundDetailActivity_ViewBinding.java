/*
 * Connects RefundDetailActivity to its layout through ButterKnife utilities. The constructor looks
 * up five views by id and stores them in the activity's fields. It also sets debouncing click
 * listeners on tv_back and bt_refund, and both forward to onViewClicked. unbind undoes all of this
 * in reverse.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View btRefundView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong type,
   * so the layout must contain all seven ids.
   */
  public RefundDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reasons, "field 'tvRefundReason'", TextView.class);
    target.tvRefundContacts = Utils.findRequiredViewAsType(source, R.id.tv_refund_contacts, "field 'tvRefundContacts'", TextView.class);
    target.rb_shoudao = Utils.findRequiredViewAsType(source, R.id.rb_button1, "field 'rb_shoudao'", RadioButton.class);
    target.rb_weishoudao = Utils.findRequiredViewAsType(source, R.id.rb_button2, "field 'rb_weishoudao'", RadioButton.class);
    View view;
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refund, "method 'onViewClicked'");
    btRefundView = view;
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
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRefundReason = null;
    target.tvRefundContacts = null;
    target.rb_shoudao = null;
    target.rb_weishoudao = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btRefundView.setOnClickListener(null);
    btRefundView = null;

    this.target = null;
  }
}
