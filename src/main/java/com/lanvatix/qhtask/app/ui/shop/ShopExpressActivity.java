/*
 * Shows shipping information for one order. launch passes the order id in the intent, and initData
 * reads it together with the stored token, prepares the logistics list and asks the presenter for
 * the order detail and the express trace. bindOrderDetail fills the courier, tracking number and
 * shipment time rows from an order result. bindOrderExpressDetail parses the embedded trace JSON
 * into list rows. The adapter must exist before bindOrderExpressDetail runs, which initData
 * ensures by calling initAdapter before either request.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.LogisticsAdapter;
import com.lanvatix.qhtask.app.kit.AppKit;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.QueryOrderExpressDetailResults;
import com.lanvatix.qhtask.app.model.QueryOrderExpressResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.present.ShopExpressPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.TextViewWithPrice;
import com.droidlover.xdroidmvp.router.Router;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class ShopExpressActivity extends BaseActivity<ShopExpressPresent> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_express_brand)
    TextViewWithPrice tvExpressBrand;
    @BindView(R.id.tv_express_orderno)
    TextViewWithPrice tvExpressOrderNo;
    @BindView(R.id.tv_express_shipmentTime)
    TextViewWithPrice tvExpressTime;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    private String orderId;
    private String token;
    private String goodId;
    private PromptDialog promptDialog;
    private LogisticsAdapter adapter;

    /**
     * The extra key "orderId" must match the key initData reads back, otherwise orderId arrives as
     * null.
     */
    public static void launch(Activity activity, String orderId) {
        Router.newIntent(activity)
                .to(ShopExpressActivity.class)
                .putString("orderId", orderId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_express;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        // Both requests below authenticate with this token read from app preferences under
        // "TOKEN".
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        tvTitle.setText("查看物流");
        // The adapter is created before the requests start, because bindOrderExpressDetail calls
        // setData on it without a null check.
        initAdapter();
        getmPresenter().queryOrderDetail(token, orderId);
        getmPresenter().queryOrderExpress(token, orderId);
    }

    /**
     * Reuses an existing adapter, but reattaches the layout manager and settings on every call.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new LogisticsAdapter(this);
        }
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        // Focus and nested scrolling are turned off so the list scrolls with its enclosing layout
        // instead of independently; fixed size lets RecyclerView skip remeasuring itself when rows
        // change.
        rvLogistics.setFocusable(false);
        rvLogistics.setNestedScrollingEnabled(false);
        rvLogistics.setHasFixedSize(true);
        rvLogistics.setAdapter(adapter);
    }

    @Override
    public ShopExpressPresent newP() {
        return new ShopExpressPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * promptDialog is created only in initData, so the null check covers calls made before that.
     */
    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_back) {
            this.finish();
        }
    }

    /**
     * goodId comes from the first entry of the goods list, so an empty list throws
     * IndexOutOfBoundsException, and a null getData throws NullPointerException.
     */
    public void bindOrderDetail(QueryOrderResults results) {
        goodId = results.getData().getGoods().get(0).getGoodId();
        tvExpressBrand.setTextTitle("物流公司");
        tvExpressBrand.setItemInfo(results.getData().getExpressBrand(), false, false);
        tvExpressOrderNo.setTextTitle("物流单号");
        tvExpressOrderNo.setItemInfo(results.getData().getExpressOrderNo(),true, true);
        tvExpressTime.setTextTitle("发货时间");
        tvExpressTime.setItemInfo(results.getData().getShipmentTime(), false, false);
        // Tapping the tracking-number row copies the row's displayed status text to the clipboard;
        // the string passed to the callback is ignored.
        tvExpressOrderNo.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
            @Override
            public void OnClicks(String time) {
                showAlert("复制成功");
                AppKit.copyToClipBoard(context, tvExpressOrderNo.getStatusText());
            }
        });

    }

    /**
     * logisticsInfo arrives as a JSON string, so it is parsed with Gson into LogisticsInfoDTO and
     * each trace detail is copied in order into a raw list. If the data or the string is null, an
     * empty list is passed on instead, which clears any rows already shown.
     */
    public void bindOrderExpressDetail(QueryOrderExpressResults results) {
        List beanList = new ArrayList<>();
        if (results.getData() != null && results.getData().getLogisticsInfo() != null) {
            Gson gson = new Gson();
            QueryOrderExpressDetailResults.LogisticsInfoDTO logisticsInfoDTO = gson.fromJson(results.getData().getLogisticsInfo(), QueryOrderExpressDetailResults.LogisticsInfoDTO.class);
            for (int i = 0; i < logisticsInfoDTO.getLogisticsTraceDetails().size(); i++) {
                beanList.add(logisticsInfoDTO.getLogisticsTraceDetails().get(i));
            }
        }

        adapter.setData(beanList);
    }
}
