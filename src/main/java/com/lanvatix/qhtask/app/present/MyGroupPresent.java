/*
 * Loads the user's groups for the groups screen, one page of ten at a time. The total in the reply
 * decides the outcome. A total above zero binds the page to the view with its page number, exactly
 * zero shows the empty state, and a non-zero code shows a generic error alert.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.MyGroupListResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.MyGroupActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class MyGroupPresent extends XPresent<MyGroupActivity> {
    public MyGroupPresent(MyGroupActivity myGroupActivity) {
        super(myGroupActivity);
    }

    public void getMyGroupList(String token, int current) {
        Api.getApiService().getMyGroupList(token, current, 10)
                .compose(XApi.<MyGroupListResults>getApiTransformer())
                .compose(XApi.<MyGroupListResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyGroupListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Network failures only show the error's message and leave the list as it
                        // was.
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(MyGroupListResults baseResults) {
                        if (baseResults.getCode() == 0) {
                            // Any negative total falls through both checks and leaves the list
                            // untouched.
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
