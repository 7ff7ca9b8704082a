/*
 * Connects a ShopExpressActivity's layout to its fields, casting each required view found in
 * source to its declared type, and routes taps on the back text to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener and may run only once.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.TextViewWithPrice;

public class ShopExpressActivity_ViewBinding<T extends ShopExpressActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back text, which has no field on the activity, so that unbind can detach its
   * listener.
   */
  private View view958;

  public ShopExpressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExpressBrand = Utils.findRequiredViewAsType(source, R.id.tv_express_brand, "field 'tvExpressBrand'", TextViewWithPrice.class);
    target.tvExpressOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_express_orderno, "field 'tvExpressOrderNo'", TextViewWithPrice.class);
    target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_shipmentTime, "field 'tvExpressTime'", TextViewWithPrice.class);
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    // This view is bound only as a click source; a missing id fails here with the message naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view958 = view;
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
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvExpressBrand = null;
    target.tvExpressOrderNo = null;
    target.tvExpressTime = null;
    target.rvLogistics = null;

    view958.setOnClickListener(null);
    view958 = null;

    this.target = null;
  }
}
