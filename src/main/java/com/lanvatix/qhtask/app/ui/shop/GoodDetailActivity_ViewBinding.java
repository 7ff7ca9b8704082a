/*
 * Connects GoodDetailActivity to its layout. The constructor looks up each required view by id,
 * checks its type, and stores it in the activity's package-private fields. It also wires the back
 * image, the buy button and the back text to onViewClicked through debouncing click listeners. The
 * three clickable views are kept in fields so unbind can detach their listeners. unbind clears
 * every field it set and may be called only once; a second call throws.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.BarrageView;
import com.tencent.smtt.sdk.WebView;
import com.zhouwei.mzbanner.MZBannerView;

public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind; null marks the binding as already released.
     */
    protected T target;

    private View view2131296472;

    private View view2131296346;

    private View view2131297504;

    /**
     * Each lookup throws if its view is missing or has another type, so the layout must contain
     * all of these ids.
     */
    public GoodDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodImage'", MZBannerView.class);
        target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
        target.tvGoodOBadge = Utils.findRequiredViewAsType(source, R.id.tv_good_badge, "field 'tvGoodOBadge'", TextView.class);
        target.tvGoodOPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_oprice, "field 'tvGoodOPrice'", TextView.class);
        target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
        target.tvGoodYunfei = Utils.findRequiredViewAsType(source, R.id.tv_good_yunfei, "field 'tvGoodYunfei'", TextView.class);
        target.tvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tvGoodDesc'", TextView.class);
        target.svGoodDetail = Utils.findRequiredViewAsType(source, R.id.scrollview_good_detail, "field 'svGoodDetail'", ScrollView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", CheckBox.class);
        target.tvGoodSold = Utils.findRequiredViewAsType(source, R.id.tv_good_sold, "field 'tvGoodSold'", TextView.class);
        target.webGoodDetail = Utils.findRequiredViewAsType(source, R.id.web_good_detail, "field 'webGoodDetail'", WebView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.xs_statecontroller, "field 'contentLayout'", XStateController.class);
        // iv_back is both a field and a click source, so it is fetched once as a plain view, then
        // cast and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296472 = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fetched as a plain View, since the activity only changes its visibility and alpha.
        target.toolbar = Utils.findRequiredView(source, R.id.goods_toolbar, "field 'toolbar'");
        target.recyclerPop = Utils.findRequiredViewAsType(source, R.id.recycler_pop, "field 'recyclerPop'", BarrageView.class);
        view = Utils.findRequiredView(source, R.id.bt_good_buy, "method 'onViewClicked'");
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131297504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Prevents a second unbind from running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGoodImage = null;
        target.tvGoodPrice = null;
        target.tvGoodOBadge = null;
        target.tvGoodOPrice = null;
        target.tvGoodTitle = null;
        target.tvGoodYunfei = null;
        target.tvGoodDesc = null;
        target.svGoodDetail = null;
        target.ivCollect = null;
        target.tvGoodSold = null;
        target.webGoodDetail = null;
        target.contentLayout = null;
        target.ivBack = null;
        target.toolbar = null;
        target.recyclerPop = null;

        // Removing the listeners means the views no longer hold the activity through target.
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131297504.setOnClickListener(null);
        view2131297504 = null;

        this.target = null;
    }
}
