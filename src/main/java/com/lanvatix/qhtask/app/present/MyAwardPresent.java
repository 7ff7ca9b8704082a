/*
 * Loads one page of the user's awards for the awards screen, ten items per request. The page
 * number passed in is handed back to bindData along with the data. A total of zero calls setEmpty,
 * and a non-zero code shows a generic request-error alert.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.MyAwardResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.MyAwardActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class MyAwardPresent extends XPresent<MyAwardActivity> {
    public MyAwardPresent(MyAwardActivity myAwardActivity) {
        super(myAwardActivity);
    }

    public void getMyAwardList(String token, int current) {
        // The page size is fixed at 10; current is sent unchanged, so page numbering follows
        // whatever the caller and server agree on.
        Api.getApiService().getMyAwardList(token, current, 10)
                .compose(XApi.<MyAwardResults>getApiTransformer())
                .compose(XApi.<MyAwardResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAwardResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A transport failure shows only the error's message.
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(MyAwardResults baseResults) {
                        if (baseResults.getCode() == 0) {
                            // A negative total matches neither branch, so the view gets neither
                            // data nor the empty state.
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
