/*
 * Binds the category icon ImageView and name TextView of a shop category tile by id, and releases
 * both on unbind, which throws if called again after the target was cleared.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class MyShopClassicAdapter$ViewHolder_ViewBinding<T extends MyShopClassicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyShopClassicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivClassIcon = Utils.findRequiredViewAsType(source, R.id.iv_class_icon, "field 'ivClassIcon'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClassIcon = null;
    target.tvClassName = null;

    this.target = null;
  }
}
