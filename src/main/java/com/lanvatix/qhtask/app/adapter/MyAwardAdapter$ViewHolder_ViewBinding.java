/*
 * Connects a MyAwardAdapter.ViewHolder to the four TextViews of one award row; the constructor
 * assigns them by id and unbind clears them and the target.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class MyAwardAdapter$ViewHolder_ViewBinding<T extends MyAwardAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public MyAwardAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup throws if the id is absent or is not a TextView, naming the quoted field.
    target.tvAwardName = Utils.findRequiredViewAsType(view, R.id.tv_award_name, "field 'tvAwardName'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(view, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvGetAwardTime = Utils.findRequiredViewAsType(view, R.id.tv_getaward_time, "field 'tvGetAwardTime'", TextView.class);
    target.tvAwardId = Utils.findRequiredViewAsType(view, R.id.tv_award_id, "field 'tvAwardId'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvAwardName = null;
    target.tvAward = null;
    target.tvGetAwardTime = null;
    target.tvAwardId = null;

    this.target = null;
  }
}
