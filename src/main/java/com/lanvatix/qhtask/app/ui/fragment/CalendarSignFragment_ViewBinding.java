/*
 * Binds the fragment's views by resource id and later clears them again. The constructor fills
 * each view field, failing if a required view is missing or of the wrong type. Three of these
 * views get click listeners that forward to onViewClicked. unbind nulls every field and removes
 * those listeners, and it can succeed only once.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.haibin.calendarview.CalendarView;

/**
 * Holds the fragment until unbind, which is the only place that releases it.
 */
public class CalendarSignFragment_ViewBinding<T extends CalendarSignFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the next two keep the clickable views so that unbind can remove their listeners
   * after the fragment's fields are nulled.
   */
  private View btnSignView;

  private View tvSignRulesTitleView;

  private View btnSignChangeView;

  public CalendarSignFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.month_calendar, "field 'mCalendarView'", CalendarView.class);
    // The view is fetched once and then cast, because it is needed both as the typed field and as
    // the listener host. The description string names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before doClick
    // forwards the tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_rules_title, "field 'tvSignRulesTitle' and method 'onViewClicked'");
    target.tvSignRulesTitle = Utils.castView(view, R.id.tv_sign_rules_title, "field 'tvSignRulesTitle'", TextView.class);
    tvSignRulesTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignCoin = Utils.findRequiredViewAsType(source, R.id.tv_sign_coin, "field 'tvSignCoin'", TextView.class);
    target.tvSignSignday = Utils.findRequiredViewAsType(source, R.id.tv_sign_signday, "field 'tvSignSignday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_change, "field 'btnSignChange' and method 'onViewClicked'");
    target.btnSignChange = Utils.castView(view, R.id.btn_sign_change, "field 'btnSignChange'", Button.class);
    btnSignChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.mCalendarView = null;
    target.btnSign = null;
    target.swipeRefreshLayout = null;
    target.tvSignRulesTitle = null;
    target.tvSignCoin = null;
    target.tvSignSignday = null;
    target.btnSignChange = null;
    target.adContainer = null;

    // Removing the listeners stops these views from still reaching the fragment after unbind.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    tvSignRulesTitleView.setOnClickListener(null);
    tvSignRulesTitleView = null;
    btnSignChangeView.setOnClickListener(null);
    btnSignChangeView = null;
    this.target = null;
  }
}
