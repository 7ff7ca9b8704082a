/*
 * Connects AddressActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's fields, and sends clicks on the province label and the back, cancel and save
 * views to onViewClicked through debouncing listeners. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may run only once.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View view2131297504;

  private View view2131297481;

  private View view2131296340;

  private View view2131296341;

  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time instead of later.
    target.eAddName = Utils.findRequiredViewAsType(source, R.id.e_add_name, "field 'eAddName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.eAddMobile = Utils.findRequiredViewAsType(source, R.id.e_add_mobile, "field 'eAddMobile'", EditText.class);
    target.eAddDetail = Utils.findRequiredViewAsType(source, R.id.e_add_detail, "field 'eAddDetail'", EditText.class);
    // The province label is both a field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_add_province, "field 'tvAddProvince' and method 'onViewClicked'");
    target.tvAddProvince = Utils.castView(view, R.id.tv_add_province, "field 'tvAddProvince'", TextView.class);
    view2131297481 = view;
    // The debouncing listener ignores repeat clicks that come in too quickly, which also limits
    // double taps on the save button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_setDefault, "field 'cbSetDefault'", CheckBox.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_cancel, "method 'onViewClicked'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_save, "method 'onViewClicked'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eAddName = null;
    target.tvTitle = null;
    target.eAddMobile = null;
    target.eAddDetail = null;
    target.tvAddProvince = null;
    target.cbSetDefault = null;
    target.frameLayout = null;

    // Detaching the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;

    this.target = null;
  }
}
