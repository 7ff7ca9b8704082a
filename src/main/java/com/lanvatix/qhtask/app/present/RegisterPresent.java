/*
 * Handles sign-up. sendMessage asks for an SMS code using the captcha values, and ToRegister
 * creates the account; both go through the shared XApi pipeline bound to RegisterActivity's
 * lifecycle. A code that was sent starts the view's countdown, and a refused request asks for a
 * new captcha. A successful registration stores the returned token in preferences under "TOKEN"
 * before it notifies the view.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.RegisterActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class RegisterPresent extends XPresent<RegisterActivity> {
    public RegisterPresent(RegisterActivity v) {
        super(v);
    }

    //获取验证码图片
    public void getCaptchaPic(String devId) {
    }

    //发送验证码
    public void sendMessage(String phone, String type, String time, String captcha, String captchaKey) {
        // All five arguments are passed to sendCode in the same order, without checks or changes.
        Api.getApiService().sendCode(phone, type, time, captcha, captchaKey)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults re) {
                        if (re.getCode() == 0) {
                            getV().StartTiming();
                            getV().showAlert("发送成功");
                        } else {
                            // Any non-zero code calls AgainGetCaptcha before the alert, not only a
                            // captcha error, so the next try starts with a new captcha.
                            getV().AgainGetCaptcha();
                            getV().showAlert(re.getMsg());
                        }
                    }
                });
    }

    //到注册
    public void ToRegister(String mobile, String password, String time, String code) {
        // Mobile, password, time and code are passed to register unchanged; this class does not
        // produce the time value.
        Api.getApiService().register(mobile, password, time, code)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissDia();
                    }

                    @Override
                    public void onNext(BaseResults re) {
                        // The token is saved before registerSuccess, so the following screen can
                        // already read "TOKEN".
                        if (re.getCode() == 0) {
                            //注册成功，保存TOKEN
                            AppSetting.Initial(getV()).setStringPreferences("TOKEN", re.getToken());
                            getV().registerSuccess();
                        } else {
                            //注册失败，提示信息
                            getV().showAlert(re.getMsg());
                        }
                        // The progress dialog is closed for both success and failure replies, and
                        // in onFail as well.
                        getV().dismissDia();
                    }
                });
    }


}
