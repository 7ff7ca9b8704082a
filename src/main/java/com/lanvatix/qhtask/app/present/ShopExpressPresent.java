/*
 * Loads the two halves of the logistics screen separately: queryOrderDetail fetches the order and
 * queryOrderExpress fetches its trace. Each request ends in its own bind method on
 * ShopExpressActivity. Neither request waits for the other, so each one closes the dialog and
 * reports its own errors on its own.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.QueryOrderExpressResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.ShopExpressActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

/**
 * Presenter for the logistics screen: the order (brand, number, shipment time) and its trace.
 */
public class ShopExpressPresent extends XPresent<ShopExpressActivity> {
    public ShopExpressPresent(ShopExpressActivity v) {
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
                        // On failure the error is shown and the dialog closed; nothing is bound,
                        // so the screen keeps whatever it already shows.
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(QueryOrderResults results) {
                        getV().disDialog();
                        // The order half requires data; a code of 0 with null data shows the
                        // server's message instead of binding.
                        if (results.getCode() == 0 && results.getData() != null) {
                            getV().bindOrderDetail(results);
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }

    public void queryOrderExpress(String token, String orderId) {
        Api.getApiService().queryOrderExpress(token, orderId)
                .compose(XApi.<QueryOrderExpressResults>getApiTransformer())
                .compose(XApi.<QueryOrderExpressResults>getScheduler())
                .compose(getV().<QueryOrderExpressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderExpressResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(QueryOrderExpressResults results) {
                        getV().disDialog();
                        // Only the code is checked here; on code 0 the whole reply goes to
                        // bindOrderExpressDetail without a check on its data.
                        if (results.getCode() == 0) {
                            getV().bindOrderExpressDetail(results);
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }
}
