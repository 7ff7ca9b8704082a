package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.UserInfoResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.EditInfoActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Presenter for the profile screen: refreshes the stored user before the screen shows it.
 */
public class EditInfoPresent extends XPresent<EditInfoActivity> {
    public EditInfoPresent(EditInfoActivity v) {
        super(v);
    }

    /**
     * Code 0 stores the user as USER_INFO and redraws; 401 sends the user to log in again; a
     * failure redraws from the stored user.
     */
    public void getUserInfo(String token) {
        Api.getApiService().getUserInfo(token)
                .compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().<UserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                        getV().updateUserInfo();
                    }

                    @Override
                    public void onNext(UserInfoResults results) {
                        getV().disDialog();
                        if (results.getCode() == 0) {
                            AppSetting.Initial(getV()).setStringPreferences("USER_INFO", new Gson().toJson(results.getData()));
                            getV().updateUserInfo();
                        } else if (results.getCode() == 401) {
                            getV().showLoginAgain();
                        } else {
                            getV().showAlert(results.getMsg());
                            getV().updateUserInfo();
                        }
                    }
                });
    }

    /** The profile has no editable fields the backend takes, as in MinePresent. */
    public void modifyUserInfo(HashMap<String, String> data) {
    }

    public void goBackModifyUserInfo(HashMap<String, String> data) {
    }
}
