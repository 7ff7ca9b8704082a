/*
 * Binds the sign-in page's views to a SignFragment through ButterKnife's Unbinder contract, and
 * routes clicks on its three buttons to the fragment's single onViewClicked handler. The
 * constructor fills every view field on the target from the given root view, and unbind() later
 * clears the same fields and listeners. Construction must come before unbind(), and unbind() may
 * run only once per instance. The fragment tells the buttons apart by view id inside
 * onViewClicked.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.CircleImageView;
import com.lanvatix.qhtask.app.widget.SignDayView;

/**
 * Holds the fragment while bound; the three click-view fields keep the exact View objects that got
 * listeners, so unbind() can detach them without looking them up again.
 */
public class SignFragment_ViewBinding<T extends SignFragment> implements Unbinder {
    protected T target;

    private View btnSignCodeClickView;
    private View btnSignClickView;
    private View btnSignExtraClickView;

    /**
     * Every lookup is a required one, so if the layout lacks any of these ids, ButterKnife throws
     * while the binding is built and no later field is assigned.
     */
    public SignFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvSignRules = Utils.findRequiredViewAsType(source, R.id.tv_sign_rules, "field 'tvSignRules'", TextView.class);
        target.tvAlreadySign = Utils.findRequiredViewAsType(source, R.id.tv_already_sign, "field 'tvAlreadySign'", TextView.class);
        target.tvAlreadySignHint = Utils.findRequiredViewAsType(source, R.id.tv_already_sign_hint, "field 'tvAlreadySignHint'", TextView.class);
        // The lookup and the cast are split for the buttons because the untyped view is also kept
        // for the click listener; the description text is what ButterKnife puts in its error
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_sign_code, "field 'btnSignCode' and method 'onViewClicked'");
        target.btnSignCode = Utils.castView(view, R.id.btn_sign_code , "field 'btnSignCode'", Button.class);

        btnSignCodeClickView = view;

        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been dispatched, so a quick double tap reaches onViewClicked once.
        btnSignCodeClickView.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
        target.btnSign = Utils.castView(view, R.id.btn_sign , "field 'btnSign'", Button.class);

        btnSignClickView = view;

        btnSignClickView.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_sign_extra, "field 'btnSignExtra' and method 'onViewClicked'");
        target.btnSignExtra = Utils.castView(view, R.id.btn_sign_extra , "field 'btnSignExtra'", Button.class);

        btnSignExtraClickView = view;

        btnSignExtraClickView.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked (p0);
            }
        });

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        // The seven SignDayView fields map one to one onto ids sd_day1 to sd_day7, so a layout
        // with fewer day views fails the binding.
        target.day1 = Utils.findRequiredViewAsType(source, R.id.sd_day1, "field 'day1'", SignDayView.class);
        target.day2 = Utils.findRequiredViewAsType(source, R.id.sd_day2, "field 'day2'", SignDayView.class);
        target.day3 = Utils.findRequiredViewAsType(source, R.id.sd_day3, "field 'day3'", SignDayView.class);
        target.day4 = Utils.findRequiredViewAsType(source, R.id.sd_day4, "field 'day4'", SignDayView.class);
        target.day5 = Utils.findRequiredViewAsType(source, R.id.sd_day5, "field 'day5'", SignDayView.class);
        target.day6 = Utils.findRequiredViewAsType(source, R.id.sd_day6, "field 'day6'", SignDayView.class);
        target.day7 = Utils.findRequiredViewAsType(source, R.id.sd_day7, "field 'day7'", SignDayView.class);
        target.rlSignTop = Utils.findRequiredViewAsType(source, R.id.rl_sign_top, "field 'rlSignTop'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind() already ran, so a second call fails fast rather than
        // quietly doing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSignRules = null;
        target.tvAlreadySign = null;
        target.tvAlreadySignHint = null;
        target.btnSignCode = null;
        target.btnSign = null;
        target.btnSignExtra = null;
        target.ivHead = null;
        target.day1 = null;
        target.day2 = null;
        target.day3 = null;
        target.day4 = null;
        target.day5 = null;
        target.day6 = null;
        target.day7 = null;
        target.rlSignTop = null;
        target.swipeRefreshLayout = null;

        // Detaching the listeners drops the anonymous classes' hold on the fragment, so the views
        // can outlive it without keeping it reachable.
        btnSignCodeClickView.setOnClickListener (null);
        btnSignCodeClickView = null;
        btnSignClickView.setOnClickListener (null);
        btnSignClickView = null;
        btnSignExtraClickView.setOnClickListener (null);
        btnSignExtraClickView = null;


        // The target is cleared last; this is the marker the null check at the top of unbind()
        // looks for.
        this.target = null;
    }
}
