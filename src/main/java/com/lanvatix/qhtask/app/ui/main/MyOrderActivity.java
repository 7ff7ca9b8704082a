/*
 * Lists the user's task orders as pages on top of BaseListActivity, filtered by the orderStatus
 * extra given at launch. The same status picks the title and goes with every page request to
 * MyOrderPresent, along with the saved token. The presenter answers through bindData, which passes
 * the records and the total page count to bindPage. A tapped row opens OrderDetailActivity for
 * that order.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;

import com.lanvatix.qhtask.app.adapter.MyOrderAdapter;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.MyOrderListResults;
import com.lanvatix.qhtask.app.present.MyOrderPresent;
import com.lanvatix.qhtask.app.ui.base.BaseListActivity;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.router.Router;

/**
 * The user's task orders of one status (-1 for all), paged; a row opens that order.
 */
public class MyOrderActivity extends BaseListActivity<MyOrderPresent, MyOrderListResults.DataDTO.RecordsDTO, MyOrderAdapter.ViewHolder> {

    /**
     * The status travels as an int extra and is read back by orderStatus for both the title and
     * the requests.
     */
    public static void launch(Activity activity, int orderStatus) {
        Router.newIntent(activity)
                .to(MyOrderActivity.class)
                .putInt("orderStatus", orderStatus)
                .launch();
    }

    private int orderStatus() {
        // A launch without the extra reads as -1, which takes the default title and is sent to the
        // presenter unchanged.
        return getIntent().getIntExtra("orderStatus", -1);
    }

    /** The titles follow MyOrderAdapter's status labels. */
    @Override
    protected String title() {
        // Status 2 gives "审核不通过". Any value outside 0 to 3, -1 included, falls to "我的订单".
        switch (orderStatus()) {
            case 0:
                return "未提交";
            case 1:
                return "预审核";
            case 2:
                return "审核不通过";
            case 3:
                return "已完成";
            default:
                return "我的订单";
        }
    }

    @Override
    protected SimpleRecAdapter<MyOrderListResults.DataDTO.RecordsDTO, MyOrderAdapter.ViewHolder> newAdapter() {
        return new MyOrderAdapter(this);
    }

    @Override
    protected void loadData(int page) {
        // The status is re-read from the intent on each call, so refresh and load-more keep the
        // filter chosen at launch.
        getP().getMyOrderList(AppSetting.Initial(this).getStringPreferences("TOKEN"), page, orderStatus());
    }

    @Override
    protected void onItemClick(MyOrderListResults.DataDTO.RecordsDTO model) {
        // Only the order id is handed on; the detail screen loads the order itself.
        OrderDetailActivity.launch(this, model.getOrderId());
    }

    public void bindData(int page, MyOrderListResults.DataDTO data) {
        bindPage(page, data.getRecords(), data.getPages());
    }

    @Override
    public MyOrderPresent newP() {
        return new MyOrderPresent(this);
    }
}
