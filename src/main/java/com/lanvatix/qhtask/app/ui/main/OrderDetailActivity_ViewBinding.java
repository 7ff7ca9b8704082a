/*
 * Connects an OrderDetailActivity to its layout: the constructor finds ten views by id and stores
 * them in the activity's fields. It gives the submit button, the upload area and the back view
 * debounced listeners that all forward to the one onViewClicked, which tells them apart by id.
 * Each clicked view is also kept in its own field so unbind can detach its listener. unbind clears
 * every field and fails if called a second time.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  private View view2131297418;

  private View view2131297669;

  private View view2131297504;

  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_taskChildTitle = Utils.findRequiredViewAsType(source, R.id.task_child_title, "field 'tv_taskChildTitle'", TextView.class);
    target.tv_taskChildSubTitle = Utils.findRequiredViewAsType(source, R.id.task_child_subtitle, "field 'tv_taskChildSubTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.task_award = Utils.findRequiredViewAsType(source, R.id.task_award, "field 'task_award'", TextView.class);
    target.userCardUploadHint = Utils.findRequiredViewAsType(source, R.id.userCardUploadHint, "field 'userCardUploadHint'", TextView.class);
    // The task_get view is both stored as bt_getTask and given a listener, so it is looked up once
    // and then cast to Button. A view of another type makes castView fail at bind time.
    view = Utils.findRequiredView(source, R.id.task_get, "field 'bt_getTask' and method 'onViewClicked'");
    target.bt_getTask = Utils.castView(view, R.id.task_get, "field 'bt_getTask'", Button.class);
    view2131297418 = view;
    // DebouncingOnClickListener drops clicks that arrive while one is already being handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userCardImage = Utils.findRequiredViewAsType(source, R.id.userCardImage, "field 'userCardImage'", ImageView.class);
    target.userCardUploadBtn = Utils.findRequiredViewAsType(source, R.id.userCardUploadBtn, "field 'userCardUploadBtn'", ImageView.class);
    target.edOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_orderRemark, "field 'edOrderRemark'", EditText.class);
    // The upload area is bound like the submit button, so relativeLayoutUpload.setClickable(false)
    // in the activity acts on the same view that carries this listener.
    view = Utils.findRequiredView(source, R.id.upload_pic, "field 'relativeLayoutUpload' and method 'onViewClicked'");
    target.relativeLayoutUpload = Utils.castView(view, R.id.upload_pic, "field 'relativeLayoutUpload'", RelativeLayout.class);
    view2131297669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    // A null target means unbind already ran, and the check keeps a second call from touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_taskChildTitle = null;
    target.tv_taskChildSubTitle = null;
    target.tvTitle = null;
    target.task_award = null;
    target.userCardUploadHint = null;
    target.bt_getTask = null;
    target.userCardImage = null;
    target.userCardUploadBtn = null;
    target.edOrderRemark = null;
    target.relativeLayoutUpload = null;

    // The anonymous listeners hold the final target, so they are removed from the kept views;
    // otherwise a view that outlives the binding would keep the activity reachable.
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;

    this.target = null;
  }
}
