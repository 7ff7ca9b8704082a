/*
 * Connects the order-detail screen's views to the fields of the target activity and sends clicks
 * on four of those views to the target's onViewClicked. The constructor looks up each view by id
 * in source, casts it to the type its field expects, and assigns it. The confirm, cancel and
 * express buttons and the back image also get a debouncing click listener, and those four views
 * are kept in private fields so that unbind can detach them later. unbind clears every field,
 * removes the listeners and drops the target, so it can run only once per binding.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.TextViewWithPrice;

/**
 * @Description: 订单详情
 */

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * The confirm button, kept only so unbind can remove its click listener; it is assigned once, in
   * the constructor.
   */
  private View view2131296344;

  /**
   * The cancel button, kept so unbind can detach its listener.
   */
  private View view2131296343;

  /**
   * The express button, kept so unbind can detach its listener.
   */
  private View view2131296345;

  /**
   * The back image, kept so unbind can detach its listener; it has no field in the target.
   */
  private View view2131296472;

  /**
   * @param target 目标
   * @param source 源
   */
  public ShopOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if source lacks the id or the view has another
    // type, and the quoted text names the field in that error; the class given must match the
    // field's declared type.
    target.tvOrderNameMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_name_mobile, "field 'tvOrderNameMobile'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextViewWithPrice.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextViewWithPrice.class);
    target.tvOrderExpressFee = Utils.findRequiredViewAsType(source, R.id.tv_order_expressfee, "field 'tvOrderExpressFee'", TextViewWithPrice.class);
    target.tvOrderBadge = Utils.findRequiredViewAsType(source, R.id.tv_order_badge, "field 'tvOrderBadge'", TextViewWithPrice.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextViewWithPrice.class);
    target.tvOrderActually = Utils.findRequiredViewAsType(source, R.id.tv_order_actually, "field 'tvOrderActually'", TextViewWithPrice.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextViewWithPrice.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'tvOrderCreateTime'", TextViewWithPrice.class);
    target.tvOrderExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_order_expressTime, "field 'tvOrderExpressTime'", TextViewWithPrice.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_paytime, "field 'tvOrderPayTime'", TextViewWithPrice.class);
    target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_CloseTime, "field 'tvOrderCloseTime'", TextViewWithPrice.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivOrderDetailGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_good_images, "field 'ivOrderDetailGoodImage'", ImageView.class);
    target.tvOrderDetailGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_title, "field 'tvOrderDetailGoodTitle'", TextView.class);
    target.tvOrderDetailGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_price, "field 'tvOrderDetailGoodPrice'", TextView.class);
    // Views that are both stored and clickable are fetched and cast in two steps, so the same view
    // object can be saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296344 = view;
    // The debouncing listener drops rapid repeat taps before doClick runs, so one tap triggers one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source1) {
        // All four listeners call the same onViewClicked, which must tell the views apart by their
        // id.
        target.onViewClicked(source1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source1) {
        target.onViewClicked(source1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_express, "field 'btExpress' and method 'onViewClicked'");
    target.btExpress = Utils.castView(view, R.id.bt_express, "field 'btExpress'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source1) {
        target.onViewClicked(source1);
      }
    });
    // The refresh layout is only stored; no listener is attached here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_sw, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back image is looked up only to attach the click handler, so no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source1) {
        target.onViewClicked(source1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, after target was nulled, fails here rather than dereferencing the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity must not touch these view fields, since each one is now null.
    target.tvOrderNameMobile = null;
    target.tvOrderAddress = null;
    target.tvOrderPrice = null;
    target.tvOrderNumber = null;
    target.tvOrderExpressFee = null;
    target.tvOrderBadge = null;
    target.tvOrderTotal = null;
    target.tvOrderActually = null;
    target.tvOrderId = null;
    target.tvOrderCreateTime = null;
    target.tvOrderExpressTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderCloseTime = null;
    target.tvOrderStatus = null;
    target.ivBackground = null;
    target.ivOrderDetailGoodImage = null;
    target.tvOrderDetailGoodTitle = null;
    target.tvOrderDetailGoodPrice = null;
    target.btConfirm = null;
    target.btCancel = null;
    target.btExpress = null;
    target.swipeRefreshLayout = null;

    // Each listener is detached before its reference is dropped, so a later click on a lingering
    // view no longer calls into the activity.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
