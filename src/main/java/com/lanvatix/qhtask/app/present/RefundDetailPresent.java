/*
 * Backs the refund detail screen with two requests: loading one order by its id and submitting a
 * refund. Both send the token, go through the shared XApi transformer, scheduler and lifecycle
 * binding, and report to RefundDetailActivity. A zero code goes to bindOrderDetail or
 * submitSuccess, any other code goes to showAlert with the server message, and network failures go
 * to showError.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.RefundDetailActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundDetailPresent extends XPresent<RefundDetailActivity> {
    public RefundDetailPresent(RefundDetailActivity v) {
        super(v);
    }

    public void queryOrderDetail(String token, String orderId){
        // The whole result object is handed to the view, not just its data, and it is not checked
        // for missing data first.
        Api.getApiService().queryOrder(token,orderId).compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler())
                .compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(QueryOrderResults qResults) {
                        if (qResults.getCode() == 0) {
                            getV().bindOrderDetail(qResults);
                        }else {
                            getV().showAlert(qResults.getMsg());
                        }
                    }
                });
    }

    public void submitRefund(String token, HashMap<String,Object> map){
        // The caller's map becomes the JSON body unchanged. This class adds no fields, so the
        // activity must put every key the refund endpoint needs.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().submitRefund(token,body).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            // Only a zero code counts as success; the view decides what follows,
                            // such as closing or refreshing.
                            getV().submitSuccess();
                        }else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }
}
