/*
 * Connects a LogisticsAdapter.ViewHolder to the views of one tracking row: two ImageViews, three
 * plain Views drawn as lines, and two TextViews. The constructor assigns each by id, and unbind
 * clears all of them along with target.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class LogisticsAdapter$ViewHolder_ViewBinding<T extends LogisticsAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public LogisticsAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.iv_new = Utils.findRequiredViewAsType(view, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.iv_old = Utils.findRequiredViewAsType(view, R.id.iv_old, "field 'iv_old'", ImageView.class);
    // The line views are looked up as plain View, so no type check applies, but a missing id still
    // throws.
    target.v_short_line = Utils.findRequiredView(view, R.id.v_short_line, "field 'v_short_line'");
    target.v_long_line = Utils.findRequiredView(view, R.id.v_long_line, "field 'v_long_line'");
    target.v_bottom_line = Utils.findRequiredView(view, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.tv_info = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.iv_new = null;
    target.iv_old = null;
    target.v_short_line = null;
    target.v_long_line = null;
    target.v_bottom_line = null;
    target.tv_info = null;
    target.tv_date = null;
    this.target = null;
  }
}
