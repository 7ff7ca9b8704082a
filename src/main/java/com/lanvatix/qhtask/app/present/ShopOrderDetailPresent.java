/*
 * Adds the single-order load to the shared order actions and uses it as the reload step. After a
 * confirmed receipt or a cancellation, the same order is fetched again and bound anew.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.ShopOrderDetailActivity;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

/**
 * Presenter for one shop order: loads it, pays, confirms receipt and cancels, reloading the order
 * after a change.
 */
public class ShopOrderDetailPresent extends OrderPayPresent<ShopOrderDetailActivity> {
    public ShopOrderDetailPresent(ShopOrderDetailActivity v) {
        super(v);
    }

    public void queryOrderDetail(String token, String orderId) {
        Api.getApiService().queryOrder(token, orderId)
                .compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler())
                .compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(QueryOrderResults results) {
                        getV().disDialog();
                        // A code of 0 with null data is handled like an error code and shows the
                        // server's message; the order bound before stays on screen.
                        if (results.getCode() == 0 && results.getData() != null) {
                            getV().bindOrderDetail(results);
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }

    /**
     * The token and order id that change received are passed straight through, so the order
     * fetched again is the one just changed.
     */
    @Override
    protected void reload(String token, String orderId) {
        queryOrderDetail(token, orderId);
    }
}
