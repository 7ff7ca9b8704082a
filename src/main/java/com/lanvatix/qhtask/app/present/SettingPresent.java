/*
 * Supplies the settings screen with the account-deletion text and the logout request.
 * DeleteUserAgreement looks up a configuration value by the given key through checkValue and shows
 * it in the deletion dialog. logout sends the token to the logout endpoint. Both use the shared
 * XApi transformer, scheduler and lifecycle binding tied to SettingActivity.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.SettingActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

import java.util.HashMap;

public class SettingPresent extends XPresent<SettingActivity> {
    public SettingPresent(SettingActivity v) {
        super(v);
    }

    //推送标记
    public void pushFlag(HashMap<String, String> rules) {
    }

    //获取注销说明
    public void DeleteUserAgreement(String key) {
        //注销规则
        Api.getApiService().checkValue(key)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        // The dialog opens only for code 0 with data. Code 0 with null data falls
                        // through to showAlert with the reply's message, the same as a non-zero
                        // code.
                        if (results.getCode() == 0 && results.getData() != null) {
                            getV().showDeleteUserDialog(results.getData().getParamValue());
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }


    //申请注销用户
    public void requestDeleteUser() {
    }


    //退出登录
    public void logout(String token) {
        // The token is the only thing sent to the logout endpoint. Network or API errors are shown
        // through showError.
        Api.getApiService().logout(token)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults res) {
                    }
                });
    }
}
