/*
 * Wires the password-recovery screen's views into fields of a ForgetPasswordActivity and sends
 * clicks on five of them to its onViewClicked method, using Butter Knife's Utils lookups. The
 * constructor finds each view by id under the source view and casts it into the target's field.
 * Each clickable view is also kept in a private field and given a DebouncingOnClickListener.
 * unbind clears all eleven target fields, detaches the five listeners and may run only once.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.DelEditText;

/**
 * The type parameter lets a subclass of ForgetPasswordActivity reuse these bindings.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listeners; the same views are also stored in the target's
     * fields.
     */
    private View view2131231239;

    private View view2131231201;

    private View view2131231270;

    private View view2131231237;

    private View view2131231219;

    /**
     * Every view here is required, so a layout missing any id throws during construction; the
     * order of binding has no effect on the result.
     */
    public ForgetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.loginImageCaptcha, "field 'loginImageCaptcha' and method 'onViewClicked'");
        target.loginImageCaptcha = Utils.castView(view, R.id.loginImageCaptcha, "field 'loginImageCaptcha'", ImageView.class);
        view2131231239 = view;
        // The debouncing listener drops clicks in quick succession, so a double tap on send or
        // submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginClose, "field 'loginClose' and method 'onViewClicked'");
        target.loginClose = Utils.castView(view, R.id.loginClose, "field 'loginClose'", ImageView.class);
        view2131231201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio group, the inputs and rb_people are bound without listeners; the activity
        // reads them when it handles a click.
        target.loginSelectType = Utils.findRequiredViewAsType(source, R.id.loginSelectType, "field 'loginSelectType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.startSend, "field 'startSend' and method 'onViewClicked'");
        target.startSend = Utils.castView(view, R.id.startSend, "field 'startSend'", Button.class);
        view2131231270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SendMessage, "field 'SendMessage' and method 'onViewClicked'");
        target.SendMessage = Utils.castView(view, R.id.SendMessage, "field 'SendMessage'", Button.class);
        view2131231237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each input is cast to DelEditText, so the layout must use that widget for these ids or
        // the cast throws.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", DelEditText.class);
        target.loginEditCaptchaCode = Utils.findRequiredViewAsType(source, R.id.loginEditCaptchaCode, "field 'loginEditCaptchaCode'", DelEditText.class);
        target.loginEditPassWord = Utils.findRequiredViewAsType(source, R.id.loginEditPassWord, "field 'loginEditPassWord'", DelEditText.class);
        target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", DelEditText.class);
        view = Utils.findRequiredView(source, R.id.password_show_or_hide, "field 'passwordShowOrHide' and method 'onViewClicked'");
        target.passwordShowOrHide = Utils.castView(view, R.id.password_show_or_hide, "field 'passwordShowOrHide'", ImageView.class);
        view2131231219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rb_people = Utils.findRequiredViewAsType(source, R.id.rb_people, "field 'rb_people'", RadioButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loginImageCaptcha = null;
        target.loginClose = null;
        target.loginSelectType = null;
        target.startSend = null;
        target.SendMessage = null;
        target.phone = null;
        target.loginEditCaptchaCode = null;
        target.loginEditPassWord = null;
        target.newPwd = null;
        target.passwordShowOrHide = null;
        target.rb_people = null;

        // Listeners capture target, so they are detached to stop the views from keeping the
        // activity reachable.
        view2131231239.setOnClickListener(null);
        view2131231239 = null;
        view2131231201.setOnClickListener(null);
        view2131231201 = null;
        view2131231270.setOnClickListener(null);
        view2131231270 = null;
        view2131231237.setOnClickListener(null);
        view2131231237 = null;
        view2131231219.setOnClickListener(null);
        view2131231219 = null;

        // Cleared last, so the check above detects any later unbind.
        this.target = null;
    }
}
