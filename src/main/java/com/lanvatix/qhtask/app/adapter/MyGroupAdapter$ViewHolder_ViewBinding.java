/*
 * Connects a MyGroupAdapter.ViewHolder to one team-member row: six TextViews and a CircleImageView
 * for the photo. The constructor assigns every field by id, and unbind nulls them all along with
 * the target.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.CircleImageView;

public class MyGroupAdapter$ViewHolder_ViewBinding<T extends MyGroupAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public MyGroupAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.tv_group_username = Utils.findRequiredViewAsType(view, R.id.tv_group_username, "field 'tv_group_username'", TextView.class);
    target.tv_groupNumber = Utils.findRequiredViewAsType(view, R.id.tv_groupNumber, "field 'tv_groupNumber'", TextView.class);
    // The photo lookup checks for CircleImageView, so a row with a plain ImageView under this id
    // makes the constructor throw.
    target.iv_group_photo = Utils.findRequiredViewAsType(view, R.id.iv_group_photo, "field 'iv_group_photo'", CircleImageView.class);
    target.tvAward = Utils.findRequiredViewAsType(view, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tv_group_time = Utils.findRequiredViewAsType(view, R.id.tv_group_time, "field 'tv_group_time'", TextView.class);
    target.tv_userId = Utils.findRequiredViewAsType(view, R.id.tv_userId, "field 'tv_userId'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    // target is cleared last, so unbinding the same instance twice throws here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tv_group_username = null;
    target.tv_groupNumber = null;
    target.iv_group_photo = null;
    target.tvAward = null;
    target.tv_group_time = null;
    target.tv_userId = null;
    target.tv_status = null;
    this.target = null;
  }
}
