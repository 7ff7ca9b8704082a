/*
 * Connects MineFragment's clickable views to its single onViewClicked handler and later
 * disconnects them. The constructor looks up twenty views by id in source and keeps each in its
 * own field. It gives each one a debouncing listener that passes the tapped view through, so
 * onViewClicked tells them apart by the view it receives. unbind undoes each step and then clears
 * target, so a second unbind throws. Until unbind runs, each listener keeps target reachable
 * through the reference it captured.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

/**
 * Sends clicks from MineFragment's entries, order shortcuts, login and avatar views to
 * onViewClicked. MineFragment looks its other views up itself.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each view field is kept only so that unbind can remove that view's listener; the constructor
   * sets all of them together.
   */
  private View view_tv_order_all;
  private View view_tv_employ;
  private View view_tv_submit;
  private View view_tv_rating;
  private View view_tv_evaluate;
  private View view_tv_pending;
  private View view_tv_arrived;
  private View view_tv_purchased;
  private View view_tv_refund;
  private View view_tv_my_order;
  private View view_tv_my_editinfo;
  private View view_tv_my_award;
  private View view_tv_my_notice;
  private View view_tv_my_group;
  private View view_tv_my_invitation;
  private View view_tv_my_kf;
  private View view_tv_my_setting;
  private View view_tv_login;
  private View view_iv_head;
  private View view_tv_isOrgan;

  /**
   * target is final so the anonymous listeners can capture it; they call this parameter directly,
   * not the target field that unbind clears.
   */
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each lookup and then stored in the matching field.
    View view;
    // findRequiredView fails when the id is not in source and uses the given text in its message;
    // no listener is set on the views that come after a missing one.
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onViewClicked'");
    view_tv_order_all = view;
    // The debouncing listener filters out quick repeat clicks before doClick runs, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_employ, "method 'onViewClicked'");
    view_tv_employ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rating, "method 'onViewClicked'");
    view_tv_rating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
    view_tv_evaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order shortcuts down to tv_refund are bound exactly like the first block. Adding one
    // means a new field, a lookup here and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.tv_pending, "method 'onViewClicked'");
    view_tv_pending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrived, "method 'onViewClicked'");
    view_tv_arrived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchased, "method 'onViewClicked'");
    view_tv_purchased = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
    view_tv_refund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The entry rows start here; each id has to be in the fragment's layout, or the lookup fails
    // when the binding is created.
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    view_tv_my_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_editinfo, "method 'onViewClicked'");
    view_tv_my_editinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_award, "method 'onViewClicked'");
    view_tv_my_award = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_notice, "method 'onViewClicked'");
    view_tv_my_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_group, "method 'onViewClicked'");
    view_tv_my_group = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invitation, "method 'onViewClicked'");
    view_tv_my_invitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_kf, "method 'onViewClicked'");
    view_tv_my_kf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_setting, "method 'onViewClicked'");
    view_tv_my_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login text and the avatar share the handler with the rows, so their taps also arrive in
    // onViewClicked with their own view.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
    view_iv_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_isOrgan is bound last, and unbind also clears it last, so both lists follow the same
    // order.
    view = Utils.findRequiredView(source, R.id.tv_isOrgan, "method 'onViewClicked'");
    view_tv_isOrgan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: once unbind has run it is null, so calling unbind again
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is set to null; removing it ends that listener's
    // hold on target.
    view_tv_order_all.setOnClickListener(null);
    view_tv_order_all = null;
    view_tv_employ.setOnClickListener(null);
    view_tv_employ = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
    view_tv_rating.setOnClickListener(null);
    view_tv_rating = null;
    view_tv_evaluate.setOnClickListener(null);
    view_tv_evaluate = null;
    view_tv_pending.setOnClickListener(null);
    view_tv_pending = null;
    view_tv_arrived.setOnClickListener(null);
    view_tv_arrived = null;
    view_tv_purchased.setOnClickListener(null);
    view_tv_purchased = null;
    view_tv_refund.setOnClickListener(null);
    view_tv_refund = null;
    view_tv_my_order.setOnClickListener(null);
    view_tv_my_order = null;
    view_tv_my_editinfo.setOnClickListener(null);
    view_tv_my_editinfo = null;
    view_tv_my_award.setOnClickListener(null);
    view_tv_my_award = null;
    view_tv_my_notice.setOnClickListener(null);
    view_tv_my_notice = null;
    view_tv_my_group.setOnClickListener(null);
    view_tv_my_group = null;
    view_tv_my_invitation.setOnClickListener(null);
    view_tv_my_invitation = null;
    view_tv_my_kf.setOnClickListener(null);
    view_tv_my_kf = null;
    view_tv_my_setting.setOnClickListener(null);
    view_tv_my_setting = null;
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_iv_head.setOnClickListener(null);
    view_iv_head = null;
    view_tv_isOrgan.setOnClickListener(null);
    view_tv_isOrgan = null;

    // Cleared last, after every listener is gone, so the guard above only sees null once the
    // binding is fully released.
    target = null;
  }
}
