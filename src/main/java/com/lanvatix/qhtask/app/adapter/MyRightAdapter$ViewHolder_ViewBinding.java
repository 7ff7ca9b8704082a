/*
 * Looks up four TextViews and two ImageViews of a goods row by id and stores them on the holder.
 * unbind nulls all six and then the target, so it can succeed only once.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class MyRightAdapter$ViewHolder_ViewBinding<T extends MyRightAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyRightAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the layout lacks the id or
    // holds a view of another type.
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_oprice, "field 'tvGoodsOPrice'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.ivRecmmend = Utils.findRequiredViewAsType(source, R.id.iv_goods_recommend, "field 'ivRecmmend'", ImageView.class);
    target.ivGoodsImages = Utils.findRequiredViewAsType(source, R.id.iv_goods_images, "field 'ivGoodsImages'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a second unbind into an explicit error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOPrice = null;
    target.tvSold = null;
    target.ivRecmmend = null;
    target.ivGoodsImages = null;

    this.target = null;
  }
}
