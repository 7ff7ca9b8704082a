/*
 * Connects a goods-list ViewHolder's five view fields to child views of its item view, and
 * disconnects them again. The constructor looks up each id with findRequiredViewAsType, which
 * throws if the view is absent or not of the stated class. unbind nulls every field and then the
 * stored target.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class RecGoodsListAdapter$ViewHolder_ViewBinding<T extends RecGoodsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RecGoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_oprice, "field 'tvGoodsOPrice'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.ivGoodsImages = Utils.findRequiredViewAsType(source, R.id.iv_goods_images, "field 'ivGoodsImages'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOPrice = null;
    target.tvSold = null;
    target.ivGoodsImages = null;

    this.target = null;
  }
}
