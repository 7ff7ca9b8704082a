/*
 * Connects a HomeTasksAdapter.ViewHolder to the seven TextViews of one task row and releases them
 * again. The constructor assigns each field from the row by id, and unbind sets every field and
 * its own target back to null.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class HomeTasksAdapter$ViewHolder_ViewBinding<T extends HomeTasksAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public HomeTasksAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // A row lacking any of these ids, or holding a non-TextView under one, makes the lookup throw,
    // with the quoted field name in the message.
    target.tvHomeTaskTitle = Utils.findRequiredViewAsType(view, R.id.tv_home_task_title, "field 'tvHomeTaskTitle'", TextView.class);
    target.tvHomeTaskTitle2 = Utils.findRequiredViewAsType(view, R.id.tv_home_task_title_2, "field 'tvHomeTaskTitle2'", TextView.class);
    target.tv_applynum = Utils.findRequiredViewAsType(view, R.id.tv_applynum, "field 'tv_applynum'", TextView.class);
    target.tv_tasknum = Utils.findRequiredViewAsType(view, R.id.tv_tasknum, "field 'tv_tasknum'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(view, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(view, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(view, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    // Calling unbind twice throws here, because target is nulled below.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvHomeTaskTitle = null;
    target.tvHomeTaskTitle2 = null;
    target.tv_applynum = null;
    target.tv_tasknum = null;
    target.tvAward = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    this.target = null;
  }
}
