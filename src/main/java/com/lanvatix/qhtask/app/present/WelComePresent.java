/*
 * Runs startup requests for WelComeActivity: it asks the server whether a newer app version exists
 * and fetches the ad configuration for the splash screen. Both requests send the current user's
 * tenancy id when App.getUserInfo() has one, and an empty string otherwise. Each request ends in
 * exactly one view callback, getVersionSuccess or getVersionFail for the version check and
 * setAdConfig or goMain for ads, so the screen always gets a next step, even on network failure.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.AdConfigResults;
import com.lanvatix.qhtask.app.model.CheckVersionResults;
import com.lanvatix.qhtask.app.model.UserInfoResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.WelComeActivity;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WelComePresent extends XPresent<WelComeActivity> {
    public WelComePresent(WelComeActivity v) {
        super(v);
    }

    private void getUserInfo(String token) {
        Api.getApiService().getUserInfo(token).compose(XApi.<UserInfoResults>getApiTransformer()).compose(XApi.<UserInfoResults>getScheduler()).compose(getV().<UserInfoResults>bindToLifecycle()).subscribe(new ApiSubscriber<UserInfoResults>() {
            @Override
            protected void onFail(NetError error) {
                getV().showAlert(error.getMessage());
            }

            @Override
            public void onNext(UserInfoResults userInfoResult) {
                if (userInfoResult.getCode() == 0) {
                    AppSetting.Initial(getV()).setStringPreferences("USER_INFO", new Gson().toJson(userInfoResult.getData()));
                    getAdConfig();
                }
            }
        });
    }

    public void getVersionInfo() {
        // The empty default keeps the usertenancyId key in the JSON when no user or tenancy id is
        // available.
        String tenancyId = "";
        if (App.getUserInfo()!=null&&App.getUserInfo().getTenancyId()!=null){
            tenancyId=App.getUserInfo().getTenancyId();
        }

        HashMap hashMap = new HashMap();
        // The version code is sent as a string by concatenating it with "", e.g. version code 12
        // becomes "12".
        hashMap.put("versionCode", Kits.Package.getVersionCode(getV().getApplicationContext()) + "");
        hashMap.put("packageName", "com.lanvatix.qhtask");
        hashMap.put("usertenancyId", tenancyId);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hashMap));
        Api.getApiService().getNewVersion(mBody)
                .compose(XApi.<CheckVersionResults>getApiTransformer())
                .compose(XApi.<CheckVersionResults>getScheduler())
                .compose(getV().<CheckVersionResults>bindToLifecycle())
                .cache()
                .subscribe(new ApiSubscriber<CheckVersionResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().getVersionFail();
                    }

                    @Override
                    public void onNext(CheckVersionResults versionInfoResult) {
                        // An update is offered only when the code is 0, data is present and the
                        // download URL is non-null; any missing piece leads to the same
                        // getVersionFail as a network error.
                        if (versionInfoResult.getCode() == 0 && versionInfoResult.getData() != null && versionInfoResult.getData().getDownloadUrl() != null) {
                            getV().getVersionSuccess(versionInfoResult.getData());
                        } else {
                            getV().getVersionFail();
                        }

                    }
                });
    }

    public void getAdConfig() {
        String tenancyId = "";
        if (App.getUserInfo()!=null&&App.getUserInfo().getTenancyId()!=null){
            tenancyId=App.getUserInfo().getTenancyId();
        }
        // The literal "gm" is passed as-is along with the tenancy id.
        Api.getApiService().getAdConfig("gm",tenancyId)
                .compose(XApi.<AdConfigResults>getApiTransformer())
                .compose(XApi.<AdConfigResults>getScheduler())
                .compose(getV().<AdConfigResults>bindToLifecycle())
                .cache()
                .subscribe(new ApiSubscriber<AdConfigResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed ad request does not stop startup; the view moves on to the main
                        // screen.
                        getV().goMain();
                    }

                    @Override
                    public void onNext(AdConfigResults adConfigResults) {
                        // Ads are set only when Kits.Empty.check finds the data non-empty; an
                        // empty result or non-zero code goes straight to the main screen.
                        if (adConfigResults.getCode() == 0 && !Kits.Empty.check(adConfigResults.getData())) {
                            getV().setAdConfig(adConfigResults.getData());
                        } else {
                            getV().goMain();
                        }

                    }
                });
    }


}
