/*
 * Connects a RefundingActivity's layout to its fields and click handler. The constructor looks up
 * each required view by id in source, casts it to the field's declared type and stores it on
 * target. The submit button and the back icon both get debouncing listeners that forward to
 * target.onViewClicked. unbind reverses all of this and may run only once.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.TextViewWithPrice;

public class RefundingActivity_ViewBinding<T extends RefundingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can detach its click listener.
   */
  private View view878;

  /**
   * Holds the back icon, which has no field on the activity, so this is the only reference unbind
   * can use to detach its listener.
   */
  private View view868;

  public RefundingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackgroud'", ImageView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    // One lookup serves both the field and the click binding, so the description names both and
    // shows up in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view878 = view;
    // The Butter Knife debouncing listener collapses rapid repeat taps into one call to
    // onViewClicked, and that handler tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextViewWithPrice.class);
    target.tvRefundAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_auditTime, "field 'tvRefundAuditTime'", TextViewWithPrice.class);
    target.tvRefundAddress = Utils.findRequiredViewAsType(source, R.id.tv_refund_address, "field 'tvRefundAddress'", TextViewWithPrice.class);
    target.tvRefundTips = Utils.findRequiredViewAsType(source, R.id.tv_refund_tips, "field 'tvRefundTips'", TextViewWithPrice.class);
    target.tvRefundKf = Utils.findRequiredViewAsType(source, R.id.tv_refund_kf, "field 'tvRefundKf'", TextViewWithPrice.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextViewWithPrice.class);
    target.tvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tvRefundNumber'", TextViewWithPrice.class);
    target.tvRefundCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_createtime, "field 'tvRefundCreateTime'", TextViewWithPrice.class);
    target.tvRefundCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_canceltime, "field 'tvRefundCancelTime'", TextViewWithPrice.class);
    target.tvRefundOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_orderno, "field 'tvRefundOrderNo'", TextViewWithPrice.class);
    // The back icon is looked up only to attach the listener and is never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view868 = view;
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
    // A second unbind finds target already cleared and fails fast instead of dereferencing stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackgroud = null;
    target.tvRefundStatus = null;
    target.btSubmit = null;
    target.tvRefundReason = null;
    target.tvRefundAuditTime = null;
    target.tvRefundAddress = null;
    target.tvRefundTips = null;
    target.tvRefundKf = null;
    target.tvRefundPrice = null;
    target.tvRefundNumber = null;
    target.tvRefundCreateTime = null;
    target.tvRefundCancelTime = null;
    target.tvRefundOrderNo = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    view878.setOnClickListener(null);
    view878 = null;
    view868.setOnClickListener(null);
    view868 = null;

    this.target = null;
  }
}
