/*
 * Binds the login screen's views to LoginBActivity fields and routes taps on nine of them to the
 * target's onViewClicked. The constructor looks up every view by id in source. It assigns each one
 * to a target field and keeps the clickable ones in private fields. unbind later clears those same
 * target fields and detaches the listeners through the kept views. The constructor must therefore
 * run before unbind, and unbind can succeed only once per instance.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.DelEditText;

public class LoginBActivity_ViewBinding<T extends LoginBActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here marks the bindings as cleared, and a
   * second unbind call checks for it.
   */
  protected T target;

  /**
   * This and the eight fields below keep each view that was given a click listener, so unbind can
   * reach it again to remove the listener. Views that are only assigned to the target and never
   * listened to have no field here.
   */
  private View loginCloseClickView;

  private View loginRegisterClickView;

  private View loginBySmsClickView;

  private View loginByPwdClickView;

  private View loginSendMessageClickView;

  private View loginForgetPwdClickView;

  private View loginStartLoginClickView;

  private View passwordShowOrHideClickView;

  private View loginImageCaptchaClickView;

  public LoginBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description if the layout has no
    // loginClose. castView fails if the view is not an ImageView. So a layout that does not match
    // the declared field types breaks binding at construction, not later.
    view = Utils.findRequiredView(source, R.id.loginClose, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = Utils.castView(view, R.id.loginClose, "field 'loginClose'", ImageView.class);
    loginCloseClickView = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap calls onViewClicked once. The same listener pattern
    // repeats for each clickable view below. The callee tells the views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is loginRegister, but it fills the field loginOrganizatiRegister, and the
    // description string names that field.
    view = Utils.findRequiredView(source, R.id.loginRegister, "field 'loginOrganizatiRegister' and method 'onViewClicked'");
    target.loginOrganizatiRegister = Utils.castView(view, R.id.loginRegister, "field 'loginOrganizatiRegister'", TextView.class);
    loginRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBySms, "field 'loginBySms' and method 'onViewClicked'");
    target.loginBySms = Utils.castView(view, R.id.loginBySms, "field 'loginBySms'", RadioButton.class);
    loginBySmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginByPwd, "field 'loginByPwd' and method 'onViewClicked'");
    target.loginByPwd = Utils.castView(view, R.id.loginByPwd, "field 'loginByPwd'", RadioButton.class);
    loginByPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are assigned without listeners, so taps on them never reach onViewClicked.
    // findRequiredViewAsType does the lookup and the cast in one call.
    target.loginSelectType = Utils.findRequiredViewAsType(source, R.id.loginSelectType, "field 'loginSelectType'", RadioGroup.class);
    target.loginEditUserName = Utils.findRequiredViewAsType(source, R.id.loginEditUserName, "field 'loginEditUserName'", DelEditText.class);
    target.loginEditPassWord = Utils.findRequiredViewAsType(source, R.id.loginEditPassWord, "field 'loginEditPassWord'", DelEditText.class);
    view = Utils.findRequiredView(source, R.id.loginSendMessage, "field 'loginSendMessage' and method 'onViewClicked'");
    target.loginSendMessage = Utils.castView(view, R.id.loginSendMessage, "field 'loginSendMessage'", Button.class);
    loginSendMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginForgetPwd, "field 'loginForgetPwd' and method 'onViewClicked'");
    target.loginForgetPwd = Utils.castView(view, R.id.loginForgetPwd, "field 'loginForgetPwd'", TextView.class);
    loginForgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginStartLogin, "field 'loginStartLogin' and method 'onViewClicked'");
    target.loginStartLogin = Utils.castView(view, R.id.loginStartLogin, "field 'loginStartLogin'", Button.class);
    loginStartLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_show_or_hide, "field 'passwordShowOrHide' and method 'onViewClicked'");
    target.passwordShowOrHide = Utils.castView(view, R.id.password_show_or_hide, "field 'passwordShowOrHide'", ImageView.class);
    passwordShowOrHideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEditCaptchaCode = Utils.findRequiredViewAsType(source, R.id.loginEditCaptchaCode, "field 'loginEditCaptchaCode'", DelEditText.class);
    view = Utils.findRequiredView(source, R.id.loginImageCaptcha, "field 'loginImageCaptcha' and method 'onViewClicked'");
    target.loginImageCaptcha = Utils.castView(view, R.id.loginImageCaptcha, "field 'loginImageCaptcha'", ImageView.class);
    loginImageCaptchaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEditCaptcha = Utils.findRequiredViewAsType(source, R.id.loginEditCaptcha, "field 'loginEditCaptcha'", RelativeLayout.class);
    // line_captcha needs no cast because the target field takes a plain View.
    target.line_captcha = Utils.findRequiredView(source, R.id.line_captcha, "field 'line_captcha'");
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.loginAgreement, "field 'loginAgreement'", CheckBox.class);
    target.rulesTitle = Utils.findRequiredViewAsType(source, R.id.rules_title, "field 'rulesTitle'", TextView.class);
    target.rememberPwd = Utils.findRequiredViewAsType(source, R.id.rememberPwd, "field 'rememberPwd'", TextView.class);
    target.remember = Utils.findRequiredViewAsType(source, R.id.remember, "field 'remember'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target is gone, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls all nineteen target fields so the activity no longer refers to these views once
    // unbound.
    target.loginClose = null;
    target.loginOrganizatiRegister = null;
    target.loginBySms = null;
    target.loginByPwd = null;
    target.loginSelectType = null;
    target.loginEditUserName = null;
    target.loginEditPassWord = null;
    target.loginSendMessage = null;
    target.loginForgetPwd = null;
    target.loginStartLogin = null;
    target.passwordShowOrHide = null;
    target.loginEditCaptchaCode = null;
    target.loginImageCaptcha = null;
    target.loginEditCaptcha = null;
    target.line_captcha = null;
    target.loginAgreement = null;
    target.rulesTitle = null;
    target.rememberPwd = null;
    target.remember = null;

    // Each listener holds a reference to target. Clearing it before dropping the view stops a tap
    // that is still queued from reaching an unbound activity.
    loginCloseClickView.setOnClickListener(null);
    loginCloseClickView = null;
    loginRegisterClickView.setOnClickListener(null);
    loginRegisterClickView = null;
    loginBySmsClickView.setOnClickListener(null);
    loginBySmsClickView = null;
    loginByPwdClickView.setOnClickListener(null);
    loginByPwdClickView = null;
    loginSendMessageClickView.setOnClickListener(null);
    loginSendMessageClickView = null;
    loginForgetPwdClickView.setOnClickListener(null);
    loginForgetPwdClickView = null;
    loginStartLoginClickView.setOnClickListener(null);
    loginStartLoginClickView = null;
    passwordShowOrHideClickView.setOnClickListener(null);
    passwordShowOrHideClickView = null;
    loginImageCaptchaClickView.setOnClickListener(null);
    loginImageCaptchaClickView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
