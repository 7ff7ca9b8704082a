/*
 * Serves the screen for a refund in progress: fetching an order's refund record, submitting a
 * refund again, cancelling it and sending return shipping details. Each call sends the token
 * through Api, uses the shared XApi transformer, scheduler and lifecycle binding, and routes the
 * outcome to RefundingActivity. All three write calls report a zero code through the same
 * submitSuccess callback, so the view gets one signal for each of them.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.OrderRefundResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.RefundingActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundingPresent extends XPresent<RefundingActivity> {
    public RefundingPresent(RefundingActivity v) {
        super(v);
    }

    public void queryOrderRefundDetail(String token, String orderId){
        // The refund record is fetched by order id, not by a refund id.
        Api.getApiService().queryOrderRefundDetail(token,orderId).compose(XApi.<OrderRefundResults>getApiTransformer())
        .compose(XApi.<OrderRefundResults>getScheduler())
        .compose(getV().<OrderRefundResults>bindToLifecycle())
        .subscribe(new ApiSubscriber<OrderRefundResults>() {
            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }

            @Override
            public void onNext(OrderRefundResults results) {
                // The detail is bound only for code 0 with data present; code 0 with null data
                // leaves the view unchanged and shows nothing.
                if (results.getCode() == 0) {
                    if (results.getData()!=null){
                        getV().bindRefundDetail(results);
                    }
                }else {
                    getV().showAlert(results.getMsg());
                }
            }
        });
    }

    public void submitRefund(String token, HashMap<String,Object> map){
        // Same endpoint and body handling as RefundDetailPresent.submitRefund: the caller's map is
        // sent as JSON exactly as given.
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
                            getV().submitSuccess();
                        }else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }
    public void refundCancel(String token, HashMap<String,Object> map){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // Cancels the refund with the caller's map as the JSON body.
        Api.getApiService().refundCancel(token,body).compose(XApi.<BaseResults>getApiTransformer())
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
                            getV().submitSuccess();
                        }else {
                            // A rejected cancel goes to submitFail with the server message, while
                            // the other calls in this class use showAlert for a non-zero code.
                            getV().submitFail(results.getMsg());
                        }
                    }
                });
    }

    public void submitLogistics(String token, HashMap<String,Object> map){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // Sends return shipping details built by the caller as JSON.
        Api.getApiService().submitLogistics(token,body).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // The dialog is closed on every outcome: here on failure and after any
                        // reply in onNext.
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {

                            getV().submitSuccess();
                        }else {
                            getV().showAlert(results.getMsg());
                        }
                        getV().disDialog();
                    }
                });
    }
}
