/*
 * Binds TaskDetailActivity's views in ButterKnife style: each field is filled by resource id from
 * the source view. The claim button is wired to onViewClicked and the back view to OnViewClicked
 * through debouncing listeners. The two clickable views are kept in fields so unbind can detach
 * their listeners. unbind then nulls every bound field and the target.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.tencent.smtt.sdk.WebView;

public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  protected T target;

  private View view2131297418;

  private View view2131297504;

  public TaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // so a layout change shows up at once.
    target.tv_taskChildTitle = Utils.findRequiredViewAsType(source, R.id.task_child_title, "field 'tv_taskChildTitle'", TextView.class);
    target.tv_taskChildSubTitle = Utils.findRequiredViewAsType(source, R.id.task_child_subtitle, "field 'tv_taskChildSubTitle'", TextView.class);
    target.task_applynum = Utils.findRequiredViewAsType(source, R.id.task_applynum, "field 'task_applynum'", TextView.class);
    target.tv_award = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tv_award'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.task_get, "field 'bt_getTask' and method 'onViewClicked'");
    target.bt_getTask = Utils.castView(view, R.id.task_get, "field 'bt_getTask'", Button.class);
    view2131297418 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_taskChildTitle = null;
    target.tv_taskChildSubTitle = null;
    target.task_applynum = null;
    target.tv_award = null;
    target.tvTitle = null;
    target.bt_getTask = null;
    target.webView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;

    this.target = null;
  }
}
