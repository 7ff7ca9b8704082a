/*
 * Loads the user's orders one page of ten at a time, either across all statuses or for a single
 * status. Both branches handle the reply the same way. A total above zero binds the page with its
 * number, zero shows the empty state, a non-zero code shows a generic error alert and a network
 * failure shows the error's message.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.MyOrderListResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.MyOrderActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class MyOrderPresent extends XPresent<MyOrderActivity> {
    public MyOrderPresent(MyOrderActivity myOrderActivity) {
        super(myOrderActivity);
    }

    public void getMyOrderList(String token, int current, int status) {
        // A status of -1 selects the endpoint that takes no status; any other value, such as 0 or
        // 2, is sent as a filter. Each branch has its own subscriber, so any change to reply
        // handling must be made in both.
        if (status == -1) {
            Api.getApiService().getMyOrderAllList(token, current, 10)
                    .compose(XApi.<MyOrderListResults>getApiTransformer())
                    .compose(XApi.<MyOrderListResults>getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<MyOrderListResults>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showAlert(error.getMessage());
                        }

                        @Override
                        public void onNext(MyOrderListResults baseResults) {
                            if (baseResults.getCode() == 0) {
                                // A negative total reaches neither branch and leaves the view
                                // unchanged.
                                if (baseResults.getData().getTotal() > 0) {
                                    getV().bindData(current, baseResults.getData());
                                } else if (baseResults.getData().getTotal() == 0) {
                                    getV().setEmpty();
                                }
                            } else {
                                getV().showAlert("请求错误！");
                            }
                        }
                    });
        } else {
            // The status is sent after the fixed page size of 10.
            Api.getApiService().getMyOrderList(token, current, 10, status)
                    .compose(XApi.<MyOrderListResults>getApiTransformer())
                    .compose(XApi.<MyOrderListResults>getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<MyOrderListResults>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showAlert(error.getMessage());
                        }

                        @Override
                        public void onNext(MyOrderListResults baseResults) {
                            if (baseResults.getCode() == 0) {
                                // As in the unfiltered branch, a negative total leaves the view
                                // unchanged.
                                if (baseResults.getData().getTotal() > 0) {
                                    getV().bindData(current, baseResults.getData());
                                } else if (baseResults.getData().getTotal() == 0) {
                                    getV().setEmpty();
                                }
                            } else {
                                getV().showAlert("请求错误！");
                            }
                        }
                    });
        }
    }
}
