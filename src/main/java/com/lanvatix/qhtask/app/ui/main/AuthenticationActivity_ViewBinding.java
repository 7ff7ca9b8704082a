/*
 * Binds AuthenticationActivity's back button, title, submit view and two input fields from a root
 * view, and sends clicks on the back and submit views to the activity's onViewClicked. The
 * constructor sets every field and listener; unbind() reverses them and can run only once.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the listeners from the same views that received them.
     */
    private View tvBackClickView;
    private View tvMineAuthClickView;

    public AuthenticationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without tv_back makes the constructor throw before any later
        // field is set.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back , "field 'tvBack'", TextView.class);

        tvBackClickView = view;

        tvBackClickView.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_auth, "field 'tv_mine_auth' and method 'onViewClicked'");
        // Bound under its resource-style name tv_mine_auth, matching the activity's field, which
        // onViewClicked's case for R.id.tv_mine_auth relies on.
        target.tv_mine_auth = Utils.castView(view, R.id.tv_mine_auth , "field 'tv_mine_auth'", TextView.class);

        tvMineAuthClickView = view;

        tvMineAuthClickView.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });

        target.userEditRealName = Utils.findRequiredViewAsType(source, R.id.userEditRealName, "field 'userEditRealName'", EditText.class);
        target.userEditCardId = Utils.findRequiredViewAsType(source, R.id.userEditCardId, "field 'userEditCardId'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target null and throws, because this.target is cleared at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.tvTitle = null;
        target.tv_mine_auth = null;
        target.userEditRealName = null;
        target.userEditCardId = null;

        tvBackClickView.setOnClickListener (null);
        tvBackClickView = null;
        tvMineAuthClickView.setOnClickListener (null);
        tvMineAuthClickView = null;


        this.target = null;
    }
}
