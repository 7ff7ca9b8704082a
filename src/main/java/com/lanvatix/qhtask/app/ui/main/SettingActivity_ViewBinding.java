/*
 * Connects SettingActivity's views to its fields and to its single click handler, then undoes that
 * on unbind. The constructor looks up each required view in source and casts it to the field's
 * type. Six of the seven views route clicks through DebouncingOnClickListener to
 * target.onViewClicked, and a reference to each of those six is kept. unbind clears the fields,
 * removes those listeners and drops the target, and may run only once.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.TextViewWithPoint;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener after the
   * target fields are cleared.
   */
  private View view2131297636;

  private View view2131297634;

  private View view2131297633;

  private View view2131297635;

  private View view2131297637;

  private View view2131297504;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the layout lacks the id, so a missing
    // row stops the activity instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_setting_loginout, "field 'tvSettingLoginOut' and method 'onViewClicked'");
    target.tvSettingLoginOut = Utils.castView(view, R.id.tv_setting_loginout, "field 'tvSettingLoginOut'", TextViewWithPoint.class);
    view2131297636 = view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeats, and then reach the
    // shared switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cleancache, "field 'tvSettingCleancache' and method 'onViewClicked'");
    target.tvSettingCleancache = Utils.castView(view, R.id.tv_setting_cleancache, "field 'tvSettingCleancache'", TextViewWithPoint.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change, "field 'tvSettingChange' and method 'onViewClicked'");
    target.tvSettingChange = Utils.castView(view, R.id.tv_setting_change, "field 'tvSettingChange'", TextViewWithPoint.class);
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_delete, "field 'tvSettingDelete' and method 'onViewClicked'");
    target.tvSettingDelete = Utils.castView(view, R.id.tv_setting_delete, "field 'tvSettingDelete'", TextViewWithPoint.class);
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_yinsi, "field 'tvSettingYinsi' and method 'onViewClicked'");
    target.tvSettingYinsi = Utils.castView(view, R.id.tv_setting_yinsi, "field 'tvSettingYinsi'", TextViewWithPoint.class);
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title only gets its text set and has no click handler, so it needs no stored view or
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the references already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSettingLoginOut = null;
    target.tvSettingCleancache = null;
    target.tvSettingChange = null;
    target.tvSettingDelete = null;
    target.tvSettingYinsi = null;
    target.tvTitle = null;
    target.tvBack = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131297636.setOnClickListener(null);
    view2131297636 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;

    // Clearing the target marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
