/*
 * Wires the edit-profile screen's views into fields of an EditInfoActivity and sends clicks on six
 * views to that activity's single onViewClicked method, using Butter Knife's Utils lookups. The
 * constructor finds each view by id under the source view and casts it into the target's field.
 * For each clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind undoes all of this: it clears the target's fields, detaches
 * every listener and drops the held views, and it may run only once per binding.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.TextViewWithPoint;

/**
 * The type parameter lets a subclass of EditInfoActivity reuse these bindings and still reach its
 * own fields.
 */
public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared only at the end of unbind, where null is the sign that
     * the bindings are already gone.
     */
    protected T target;

    /**
     * These view fields exist only so unbind can detach the click listeners; they are never read
     * for anything else.
     */
    private View view2131231147;

    private View view2131231160;

    private View view2131231175;

    private View view2131231173;

    private View view2131231174;

    private View view2131231171;

    /**
     * findRequiredView throws if the source has no view with the id, so a layout missing any of
     * these views fails here at bind time instead of later with a null field; the description
     * string names the field and method for that error message.
     */
    public EditInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.userEditAuth, "field 'userEditAuth' and method 'onViewClicked'");
        target.userEditAuth = Utils.castView(view, R.id.userEditAuth, "field 'userEditAuth'", TextViewWithPoint.class);
        view2131231147 = view;
        // The debouncing listener ignores a click that comes in quick succession after another, so
        // a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same handler, so onViewClicked must tell them
                // apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userAddress, "field 'userAddress' and method 'onViewClicked'");
        target.userAddress = Utils.castView(view, R.id.userAddress, "field 'userAddress'", TextViewWithPoint.class);
        view2131231160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone and nickname inputs are bound as fields only, with no click listener.
        target.userEditPhone = Utils.findRequiredViewAsType(source, R.id.userEditPhone, "field 'userEditPhone'", EditText.class);
        target.userEditNickName = Utils.findRequiredViewAsType(source, R.id.userEditNickName, "field 'userEditNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131231175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.modification_phone_number, "field 'modificationPhoneNumber' and method 'onViewClicked'");
        target.modificationPhoneNumber = Utils.castView(view, R.id.modification_phone_number, "field 'modificationPhoneNumber'", ImageView.class);
        view2131231173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userEditSex, "field 'userEditSex' and method 'onViewClicked'");
        target.userEditSex = Utils.castView(view, R.id.userEditSex, "field 'userEditSex'", TextViewWithPoint.class);
        view2131231174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The password row has a click handler but no field on the target, so view2131231171 is
        // the only reference to it.
        view = Utils.findRequiredView(source, R.id.userEditPasswd, "method 'onViewClicked'");
        view2131231171 = view;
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
        // A second unbind throws instead of doing nothing, because target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userEditAuth = null;
        target.userAddress = null;
        target.userEditPhone = null;
        target.userEditNickName = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.modificationPhoneNumber = null;
        target.userEditSex = null;

        // Each listener captures target, so it is removed before the view reference is dropped;
        // otherwise the views would keep the activity reachable.
        view2131231147.setOnClickListener(null);
        view2131231147 = null;
        view2131231160.setOnClickListener(null);
        view2131231160 = null;
        view2131231175.setOnClickListener(null);
        view2131231175 = null;
        view2131231173.setOnClickListener(null);
        view2131231173 = null;
        view2131231174.setOnClickListener(null);
        view2131231174 = null;
        view2131231171.setOnClickListener(null);
        view2131231171 = null;

        // Cleared last so that the null check above detects any later call.
        this.target = null;
    }
}
