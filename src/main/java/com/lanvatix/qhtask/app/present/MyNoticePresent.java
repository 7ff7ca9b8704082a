/*
 * Pages through notices ten at a time for the notice screen. Unlike the award, group and order
 * lists, this request carries no token. The page number is passed back to bindData with the page,
 * a total of zero shows the empty state, and a non-zero code shows a generic error alert.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.MyNoticeListResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.MyNoticeActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class MyNoticePresent extends XPresent<MyNoticeActivity> {
    public MyNoticePresent(MyNoticeActivity myNoticeActivity) {
        super(myNoticeActivity);
    }

    public void getNoticeList(int current) {
        Api.getApiService().getNoticeList(current, 10)
                .compose(XApi.<MyNoticeListResults>getApiTransformer())
                .compose(XApi.<MyNoticeListResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyNoticeListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Network failures only show the error's message.
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(MyNoticeListResults baseResults) {
                        if (baseResults.getCode() == 0) {
                            // A negative total matches neither branch, so neither bindData nor
                            // setEmpty is called.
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
