/*
 * Wires a NoticeDetailActivity to its layout: the constructor finds the three notice text views
 * and the title view in the given root and stores them in the activity's fields. It also gives the
 * back view a debounced click listener that forwards to onViewClicked. unbind clears those fields
 * and the listener, so it can run only once, after the constructor.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
  protected T target;

  private View view2131297504;

  public NoticeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.notice_title = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'notice_title'", TextView.class);
    target.notice_time = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'notice_time'", TextView.class);
    target.notice_info = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'notice_info'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this check stops a second call before it touches
    // the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notice_title = null;
    target.notice_time = null;
    target.notice_info = null;
    target.tvTitle = null;

    view2131297504.setOnClickListener(null);
    view2131297504 = null;

    this.target = null;
  }
}
