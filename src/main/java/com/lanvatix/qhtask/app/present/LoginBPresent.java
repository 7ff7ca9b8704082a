/*
 * Runs the login screen's network calls and turns each reply into view updates. A login by SMS
 * code or by password stores the returned token under TOKEN. getUserInfo then fetches the profile
 * with that token and stores it as JSON under USER_INFO, and only after that does getAdConfig load
 * the ad config and pass it to the view through setAdConfig. sendMessage requests an SMS code, and
 * checkValue reads one server switch to decide whether registration, SMS login or password reset
 * may go ahead. Every request goes through the same transformer, scheduler and lifecycle binding,
 * so replies arrive on the Android main thread and stop once the view's lifecycle ends.
 */
package com.lanvatix.qhtask.app.present;

import android.widget.Toast;

import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.AdConfigResults;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.UserInfoResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

public class LoginBPresent extends XPresent<LoginBActivity> {
    public LoginBPresent(LoginBActivity v) {
        super(v);
    }


    /**
     * Shows the loading indicator before the request; the success, error-code and network-failure
     * paths below each hide it again.
     */
    public void loginWithCode(String phone, String time, String code) {
        getV().showloading(true);
        Api.getApiService().loginWithCode(phone, time, code)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        // Only a code of 0 counts as success here; any other code shows the
                        // server's message, and no token is stored.
                        if (results.getCode() == 0) {
                            // The token is saved under TOKEN before the profile request starts,
                            // and the same value is passed straight to getUserInfo rather than
                            // read back from preferences.
                            AppSetting.Initial(getV()).setStringPreferences("TOKEN", results.getToken());
                            getUserInfo(results.getToken());
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                        // This runs right after getUserInfo has been started, not when it
                        // finishes, so the indicator is already hidden while the profile and ad
                        // config requests are still in flight.
                        getV().showloading(false);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On a transport failure the view shows the error, calls resetButton and
                        // hides the indicator.
                        getV().showError(error);
                        getV().resetButton();
                        getV().showloading(false);
                    }
                })
        ;
    }

    /**
     * Called only from the two login handlers, after the token is stored. On code 0 it serializes
     * the reply's data with Gson into USER_INFO and then chains into getAdConfig. Any other code,
     * or a failure, ends the chain with an alert, so setAdConfig is never reached.
     */
    private void getUserInfo(String token) {
        Api.getApiService().getUserInfo(token)
                .compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResults baseResults) {
                        if (baseResults.getCode() == 0) {
                            AppSetting.Initial(getV()).setStringPreferences("USER_INFO", new Gson().toJson(baseResults.getData()));

                            getAdConfig();
                        } else {
                            getV().showAlert(baseResults.getMsg());
                        }
                    }
                });

    }

    /**
     * Takes the tenant id from App.getUserInfo() and falls back to an empty string when there is
     * no user info or it has no tenancy id, so the request is still sent. Success needs code 0 and
     * data that Kits.Empty.check does not report as empty. Otherwise a toast reports a failed
     * login and the indicator is hidden, so an empty config is treated the same as a failed login.
     */
    public void getAdConfig() {
        String tenantId;
        if (App.getUserInfo() != null && App.getUserInfo().getTenancyId() != null) {
            tenantId = App.getUserInfo().getTenancyId();
        } else {
            tenantId = "";
        }
        // cache() runs the request once upstream and replays its result to any later subscriber;
        // here only the one subscriber below attaches.
        Api.getApiService().getAdConfig("gm", tenantId)
                .compose(XApi.<AdConfigResults>getApiTransformer())
                .compose(XApi.<AdConfigResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .cache()//记得在监听而前加上这一句
                .subscribe(new ApiSubscriber<AdConfigResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This failure is shown as a toast with the error's message, not through
                        // showError, and the indicator is hidden again.
                        Toast.makeText(getV(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        getV().showloading(false);
                    }

                    @Override
                    public void onNext(AdConfigResults adConfigResults) {
                        if (adConfigResults.getCode() == 0 && !Kits.Empty.check(adConfigResults.getData())) {
                            getV().setAdConfig(adConfigResults.getData());
                        } else {
                            Toast.makeText(getV(), "登录失败，请检查网络或者稍后再试", Toast.LENGTH_SHORT).show();
                            getV().showloading(false);
                        }
                    }
                });
    }

    /**
     * Follows the same chain as loginWithCode, but accepts both code 0 and code 100 as success.
     * When the RE_U_C flag is true, the entered username and password are stored under RE_U_N and
     * RE_U_P. When it is false, both keys are overwritten with empty strings, so a pair stored
     * earlier is cleared on the next successful login.
     */
    public void loginWithPassword(String username, String password) {
        getV().showloading(true);
        Api.getApiService().loginWithPassword(username, password)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode() == 0 || baseResults.getCode() == 100) {
                            AppSetting.Initial(getV()).setStringPreferences("TOKEN", baseResults.getToken());
                            AppSetting.Initial(getV()).setStringPreferences("RE_U_N", AppSetting.Initial(getV()).getBooleanPreferences("RE_U_C") ? username : "");
                            AppSetting.Initial(getV()).setStringPreferences("RE_U_P", AppSetting.Initial(getV()).getBooleanPreferences("RE_U_C") ? password : "");

                            getUserInfo(baseResults.getToken());
                        } else {
                            getV().showAlert(baseResults.getMsg());
                        }
                        getV().showloading(false);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Same failure handling as the SMS login: the error is shown, the button
                        // reset and the indicator hidden.
                        getV().showError(e);
                        getV().resetButton();
                        getV().showloading(false);
                    }
                });
    }

    /**
     * Requests an SMS code. Code 0 calls StartTiming and shows a sent message. Any other code
     * calls AgainGetCaptcha before showing the server's message. A network failure only shows the
     * error and calls neither method.
     */
    public void sendMessage(String phone, String type, String time, String captcha, String captchaKey) {
        Api.getApiService().sendCode(phone, type, time, captcha, captchaKey)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            getV().StartTiming();
                            getV().showAlert("发送成功");
                        } else {
                            getV().AgainGetCaptcha();
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }

    /**
     * Looks up one server parameter by key. The switch routes on the key returned in the reply,
     * not on the argument, so a reply carrying a different key is acted on as that key.
     */
    public void checkValue(String key) {
        Api.getApiService().checkValue(key)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode() == 0) {
                            // Only the exact string "0" turns a feature off; any other value, for
                            // example "1", lets the view continue. Keys other than the three below
                            // fall through to default, and nothing happens.
                            switch (baseResults.getData().getParamKey()) {
                                //open_register 是否开放注册 0:暂停注册
                                case "open_register":
                                    if (baseResults.getData().getParamValue().equals("0")) {
                                        getV().showAlert("已暂停注册，请联系管理员注册");
                                    } else {
                                        getV().toRegisterActivity();
                                    }
                                    break;
                                //phone_msg_login 是否开放短信验证码登录 0:不允许登录
                                case "phone_msg_login":
                                    if (baseResults.getData().getParamValue().equals("0")) {
                                        getV().showAlert("已关闭短信验证码登录，请使用帐号密码登录");
                                        // After the alert, the view is switched to password login
                                        // with initPwdLogin.
                                        getV().initPwdLogin();
                                    } else {
                                        getV().initSmsLogin();
                                    }
                                    break;
                                //phone_msg_reset_password 是否开放手机短信找回密码 0:不允许找回
                                case "phone_msg_reset_password":
                                    if (baseResults.getData().getParamValue().equals("0")) {
                                        getV().showAlert("已关闭找回密码功能，请联系管理员处理");
                                    } else {
                                        getV().toForgetPwdActivity();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            getV().showAlert(baseResults.getMsg());
                        }
                    }
                });
    }
}
