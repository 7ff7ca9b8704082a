/*
 * Assigns the six TextViews of an order row holder from the row view by id, and nulls all six on
 * unbind. Every lookup is required, so a layout missing any of these ids fails in the constructor
 * rather than later in onBindViewHolder. unbind works once, because it sets target to null and any
 * later call throws.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class MyOrderAdapter$ViewHolder_ViewBinding<T extends MyOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_subtitle, "field 'tvTaskSubTitle'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The layout id is spelled tv_orderNumer while the field is tvOrderNumber. The id here must
    // keep matching the layout, whatever the field is called.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumer, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTaskTitle = null;
    target.tvTaskSubTitle = null;
    target.tvAward = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;
    target.tvOrderStatus = null;

    // Clearing target makes a repeated unbind throw instead of writing nulls into a holder that
    // was already released.
    this.target = null;
  }
}
