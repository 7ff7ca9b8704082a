/*
 * Backs the profile fragment: it uploads an avatar, refreshes the stored user info and fetches an
 * invitation link. A successful upload calls getUserInfo with the same token. That call rewrites
 * USER_INFO in preferences, posts a sticky ReloadEvent and asks the fragment to recheck its user
 * state through checkUserInfoState.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.UserInfoResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.fragment.MineFragment;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MinePresent extends XPresent<MineFragment> {
    public MinePresent(MineFragment v) {
        super(v);
    }

    public void modifyUserInfo(HashMap<String, String> data) {
    }

    /**
     * On code 0 the profile data is stored as JSON under USER_INFO. A sticky ReloadEvent is then
     * posted, so subscribers that register later still receive the last one, and
     * checkUserInfoState runs. A failure also calls checkUserInfoState, while a non-zero code does
     * nothing at all.
     */
    public void getUserInfo(String token) {
        Api.getApiService().getUserInfo(token)
                .compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().checkUserInfoState();
                    }

                    @Override
                    public void onNext(UserInfoResults userInfoResults) {
                        if (userInfoResults.getCode() == 0) {
                            // The view is a fragment, so preferences are opened with its context
                            // rather than with the view itself.
                            AppSetting.Initial(getV().getContext()).setStringPreferences("USER_INFO", new Gson().toJson(userInfoResults.getData()));
                            EventBus.getDefault().postSticky(new ReloadEvent(MyConstant.AfterUploadToRefreshCoin));
                            getV().checkUserInfoState();
                        }
                    }
                });
    }

    public void upload(String token, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Api.getApiService().uploadHead(token, part)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    protected void onStart() {
                        // onStart runs when the subscription begins, before any reply arrives, so
                        // the start message appears even if the upload then fails.
                        super.onStart();
                        getV().showAlert("开始上传");
                    }

                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode() == 0) {
                            // The refresh is started before the success alert. Because it runs
                            // asynchronously, the alert appears without waiting for the new
                            // profile.
                            getUserInfo(token);
                            getV().showAlert("上传成功");
                        } else {
                            getV().showAlert("上传失败，请重试");
                        }
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * On code 0 the invitation URL from the reply data goes to showInvitationDialog; otherwise the
     * server's message is shown. A network failure shows the error's message and then calls
     * checkUserInfoState.
     */
    public void getInvitationUrl(String token) {
        Api.getApiService().getInvitationUrl(token)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showAlert(error.getMessage());
                        getV().checkUserInfoState();
                    }


                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode() == 0) {

                            getV().showInvitationDialog(baseResults.getData().getInvitationUrl());
                        } else {
                            getV().showAlert(baseResults.getMsg());
                        }
                    }

                });
    }


}
