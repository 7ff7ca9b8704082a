/*
 * Connects an order-list ViewHolder's nine fields (six texts, one image and two buttons) to child
 * views of its item view, and clears them again. Each lookup in the constructor uses
 * findRequiredViewAsType, which throws when an id is missing from the layout or the view has a
 * different class. A layout change therefore shows up as soon as a holder is created.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class ShopOrderAdapter$ViewHolder_ViewBinding<T extends ShopOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShopOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", ImageView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvOrderTitle = null;
    target.tvOrderNumber = null;
    target.tvOrderCreateTime = null;
    target.tvOrderTotal = null;
    target.ivOrderImage = null;
    target.btConfirm = null;
    target.btCancel = null;

    // Dropping the target last lets a later unbind detect that the bindings are already cleared.
    this.target = null;
  }
}
