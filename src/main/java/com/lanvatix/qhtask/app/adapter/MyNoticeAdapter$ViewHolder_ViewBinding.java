/*
 * Assigns the title and time TextViews of a notice row holder by view id, and clears them again on
 * unbind. unbind must follow the constructor and can succeed only once, because a second call
 * finds target null and throws.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class MyNoticeAdapter$ViewHolder_ViewBinding<T extends MyNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails in the constructor, naming the quoted field, when the id is absent,
    // so a layout change shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;

    this.target = null;
  }
}
