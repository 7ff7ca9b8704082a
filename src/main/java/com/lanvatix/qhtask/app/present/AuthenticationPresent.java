/*
 * Sends the verification request with the caller's map as a JSON body and passes the result to the
 * view's success or fail method.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.AuthenticationActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for real-name verification: posts the name and ID number as JSON.
 */
public class AuthenticationPresent extends XPresent<AuthenticationActivity> {
    public AuthenticationPresent(AuthenticationActivity v) {
        super(v);
    }

    /** Code 0 is success; any other code hands the server's message to fail. */
    public void certification(String token, HashMap<String, String> map) {
        // The map is serialized as it is, so its keys become the JSON field names the endpoint
        // receives.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().certification(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed before the error is shown; onNext closes it too, so
                        // every outcome ends with it closed.
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        getV().disDialog();
                        if (results.getCode() == 0) {
                            getV().success();
                        } else {
                            // A server error goes to the view's fail method with the message, not
                            // to showAlert as in the address presenters.
                            getV().fail(results.getMsg());
                        }
                    }
                });
    }
}
