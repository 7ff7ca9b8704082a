/*
 * Fetches one notice by id and reports the outcome to the notice detail screen. The request passes
 * through the library's API transformer, its scheduler and the view's lifecycle binding before the
 * subscriber runs. Code 0 sends the data to bindData, any other code shows the server message, and
 * a network failure shows the error.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.NoticeDetailResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.NoticeDetailActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class NoticeDetailPresent extends XPresent<NoticeDetailActivity> {
    public NoticeDetailPresent(NoticeDetailActivity v) {
        super(v);
    }

    /**
     * Every path ends with disDialog: success, a non-zero code and a network failure. A loading
     * dialog the view opened before calling is therefore closed once the request settles.
     */
    public void getNoticeDetail(String id) {
        Api.getApiService().getNoticeDetail(id)
                .compose(XApi.<NoticeDetailResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<NoticeDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoticeDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(NoticeDetailResults respond) {
                        if (respond.getCode() == 0) {
                            getV().bindData(respond.getData());
                        } else {
                            getV().showAlert(respond.getMsg());
                        }
                        getV().disDialog();
                    }
                });
    }
}
