/*
 * Binds the views of a SubmitOrderActivity to its fields and sends clicks on eight views to its
 * single onViewClicked(View) handler, then undoes all of it in unbind. The constructor finds each
 * view in the source layout by resource id and casts it where a field needs a concrete type. It
 * also keeps a reference to each clickable view so that its listener can be removed later. unbind
 * may run only once after construction, because it clears target at the end and a second call then
 * throws.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

/**
 * The type parameter lets the same binding fill the fields of any subclass of SubmitOrderActivity.
 */
public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which then serves as the already-cleared
   * marker.
   */
  protected T target;

  /**
   * Each of the eight private View fields holds one view that was given a click listener, so that
   * unbind can detach exactly those listeners.
   */
  private View view7f090536;

  private View view7f0904e0;

  private View view7f090524;

  private View view7f090529;

  private View view7f090531;

  private View view7f09040e;

  private View view7f09040a;

  private View view7f09005c;

  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For views that are both a field and a click target, the untyped View is fetched first and
    // stored for listener removal, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_order_province, "field 'tvOrderProvince' and method 'onViewClicked'");
    target.tvOrderProvince = Utils.castView(view, R.id.tv_order_province, "field 'tvOrderProvince'", TextView.class);
    view7f090536 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method and passes the clicked view, so the activity has to
        // tell the views apart by their id.
        target.onViewClicked(v);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvGoodPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_good_price_total, "field 'tvGoodPriceTotal'", TextView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_info, "field 'tvYunFei'", TextView.class);
    target.tvSubmitTotal = Utils.findRequiredViewAsType(source, R.id.tv_submit_total, "field 'tvSubmitTotal'", TextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "field 'tvOrderDetail' and method 'onViewClicked'");
    target.tvOrderDetail = Utils.castView(view, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    view7f090529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_name_mobile, "field 'tvOrderNameMobile' and method 'onViewClicked'");
    target.tvOrderNameMobile = Utils.castView(view, R.id.tv_order_name_mobile, "field 'tvOrderNameMobile'", TextView.class);
    view7f090531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDefaultAdd = Utils.findRequiredViewAsType(source, R.id.iv_default_addicon, "field 'ivDefaultAdd'", ImageView.class);
    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", ImageView.class);
    target.tvBadgeInfo = Utils.findRequiredViewAsType(source, R.id.tv_badge_info, "field 'tvBadgeInfo'", TextView.class);
    target.tvOrderH5 = Utils.findRequiredViewAsType(source, R.id.tv_order_h5, "field 'tvOrderH5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onViewClicked'");
    target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    view7f09040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
    target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_back, tv_order_address and bt_order_submit have no field in target; only the view is
    // kept, so that its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_address, "method 'onViewClicked'");
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_submit, "method 'onViewClicked'");
    view7f09005c = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the bound views.
    target.tvTitle = null;
    target.tvOrderProvince = null;
    target.tvOrderNum = null;
    target.tvOrderTitle = null;
    target.tvOrderPrice = null;
    target.tvGoodPriceTotal = null;
    target.tvYunFei = null;
    target.tvSubmitTotal = null;
    target.tvOrderDesc = null;
    target.tvOrderDetail = null;
    target.tvOrderNameMobile = null;
    target.ivDefaultAdd = null;
    target.ivOrderImage = null;
    target.tvBadgeInfo = null;
    target.tvOrderH5 = null;
    target.rbWechat = null;
    target.rbAlipay = null;

    // Each anonymous listener captured target, so removing the listener breaks the link from the
    // view back to the activity.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090529.setOnClickListener(null);
    view7f090529 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;

    // This is cleared last, so a repeated unbind call fails at the check above.
    this.target = null;
  }
}
