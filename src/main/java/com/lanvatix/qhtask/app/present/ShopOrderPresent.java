package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.ShopOrderListResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.ShopOrderActivity;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

import io.reactivex.Flowable;

/**
 * Presenter for the shop order list: pages the orders of one status (-1 for all), pays,
 * confirms receipt and cancels, reloading the list after a change.
 */
public class ShopOrderPresent extends OrderPayPresent<ShopOrderActivity> {
    private int status = -1;

    public ShopOrderPresent(ShopOrderActivity v) {
        super(v);
    }

    /** Records bind the page; code 0 with none shows the empty state; other codes show the message. */
    public void getMyOrderList(String token, final int page, int status) {
        this.status = status;
        Flowable<ShopOrderListResults> request = status == -1
                ? Api.getApiService().getShopOrderAllList(token, page, 10)
                : Api.getApiService().getShopOrderList(token, page, 10, status);
        request.compose(XApi.<ShopOrderListResults>getApiTransformer())
                .compose(XApi.<ShopOrderListResults>getScheduler())
                .compose(getV().<ShopOrderListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopOrderListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().setEmpty();
                    }

                    @Override
                    public void onNext(ShopOrderListResults results) {
                        if (results.getCode() != 0) {
                            getV().showAlert(results.getMsg());
                        } else if (results.getData().getTotal() > 0) {
                            getV().bindData(page, results.getData());
                        } else {
                            getV().setEmpty();
                        }
                    }
                });
    }

    @Override
    protected void reload(String token, String orderId) {
        getMyOrderList(token, 1, status);
    }
}
