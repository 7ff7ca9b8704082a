/*
 * Drives the two steps of a password reset. sendMessage requests an SMS code and sends an image
 * captcha and its key with it; changePassword submits the phone, the code and the new password.
 * Both methods take a time argument and pass it on unchanged, and neither sends a token.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.ForgetPasswordActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

/**
 * Presenter for resetting or changing the password with an SMS code.
 */
public class ForgetPasswordPresent extends XPresent<ForgetPasswordActivity> {
    public ForgetPasswordPresent(ForgetPasswordActivity v) {
        super(v);
    }

    /** Code 0 starts the countdown; any other code asks for a new captcha and shows the server's message. */
    public void sendMessage(String phone, String type, String time, String captcha, String captchaKey) {
        Api.getApiService().sendCode(phone, type, time, captcha, captchaKey)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        // Both failure paths, transport and server, call AgainGetCaptcha, and only
                        // code 0 starts the countdown.
                        getV().AgainGetCaptcha();
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            // The countdown starts before the success alert is shown, and only
                            // after the server has accepted the send.
                            getV().StartTiming();
                            getV().showAlert("发送成功");
                        } else {
                            getV().AgainGetCaptcha();
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }

    public void changePassword(String phone, String time, String code, String password) {
        // No token is sent; the request carries only the phone, the time, the SMS code and the new
        // password.
        Api.getApiService().updatePassword(phone, time, code, password)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A failure only shows the error; this path closes no dialog and asks for
                        // no new captcha.
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            // Only code 0 reaches showSuccess; any other code shows the server's
                            // message.
                            getV().showSuccess();
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }
}
