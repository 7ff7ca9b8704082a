/*
 * Fetches the user again with the given token and, on code 0, saves the reply's user as JSON under
 * USER_INFO.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.UserInfoResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

/**
 * Presenter for the web page screen: after the page reports a login, stores the user as the
 * Mine presenter does.
 */
public class DetailWebViewPresent extends XPresent<DetailWebViewActivity> {
    public DetailWebViewPresent(DetailWebViewActivity v) {
        super(v);
    }

    public void getUserInfo(String token) {
        Api.getApiService().getUserInfo(token)
                .compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().<UserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure only shows the error; no dialog is closed here and the stored
                        // user is kept.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(UserInfoResults results) {
                        // Any nonzero code, 401 included, is dropped without a message and the
                        // stored user stays unchanged, whereas EditInfoPresent asks for a new
                        // login on 401.
                        if (results.getCode() == 0) {
                            // Replaces the whole stored JSON with the user object from the reply.
                            AppSetting.Initial(getV()).setStringPreferences("USER_INFO", new Gson().toJson(results.getData()));
                        }
                    }
                });
    }
}
