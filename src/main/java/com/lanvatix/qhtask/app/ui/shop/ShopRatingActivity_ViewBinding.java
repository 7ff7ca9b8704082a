/*
 * Connects ShopRatingActivity's nine view fields to the views in source and sends clicks on the
 * submit text and the back view to the activity's onViewClicked. Both clickable views are kept in
 * private fields so that unbind can detach their listeners after it has cleared the activity's
 * fields.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.StarBarView;

/**
 * @Description: 订单发布评价
 */

public class ShopRatingActivity_ViewBinding<T extends ShopRatingActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * The submit text view, kept only so unbind can remove its listener.
   */
  private View view2131297564;

  /**
   * The back view, which has no activity field and is kept only for unbind.
   */
  private View view2131297504;

  /**
   * @param target 目标
   * @param source 源
   */
  public ShopRatingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The submit view is stored and given a listener, so it is fetched first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source1) {
        target.onViewClicked(source1);
      }
    });
    target.ivRatingGoodImages = Utils.findRequiredViewAsType(source, R.id.iv_rating_good_images, "field 'ivRatingGoodImages'", ImageView.class);
    target.tvRatingGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_rating_good_title, "field 'tvRatingGoodTitle'", TextView.class);
    target.tvRatingDesc = Utils.findRequiredViewAsType(source, R.id.tv_rating_desc, "field 'tvRatingDesc'", TextView.class);
    target.sbRating = Utils.findRequiredViewAsType(source, R.id.sb_rating, "field 'sbRating'", StarBarView.class);
    target.sbRating2 = Utils.findRequiredViewAsType(source, R.id.sb_rating2, "field 'sbRating2'", StarBarView.class);
    target.sbRating3 = Utils.findRequiredViewAsType(source, R.id.sb_rating3, "field 'sbRating3'", StarBarView.class);
    // The comment box is an EditText, so the activity can read its text when it submits.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_appraiseComment, "field 'tvComment'", EditText.class);
    // Only the click handler is bound for the back view, so this is the path that lets
    // onViewClicked finish the screen.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source1) {
        target.onViewClicked(source1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing on the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNext = null;
    target.ivRatingGoodImages = null;
    target.tvRatingGoodTitle = null;
    target.tvRatingDesc = null;
    target.sbRating = null;
    target.sbRating2 = null;
    target.sbRating3 = null;
    target.tvComment = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
