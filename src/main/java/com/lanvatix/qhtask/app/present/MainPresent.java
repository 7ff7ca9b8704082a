/*
 * Loads the ad config for the main screen. The tenant id comes from App.getUserInfo(), with an
 * empty string when there is no user info or no tenancy id. The request is sent with the fixed
 * "gm" argument, and on code 0 with non-empty data the config goes to setAdConfig.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.model.AdConfigResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.MainActivity;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class MainPresent extends XPresent<MainActivity> {
    public MainPresent(MainActivity v) {
        super(v);
    }

    public void getAdConfig() {
        String tenantId;
        if (App.getUserInfo() != null && App.getUserInfo().getTenancyId() != null) {
            tenantId = App.getUserInfo().getTenancyId();
        } else {
            tenantId = "";
        }
        Api.getApiService().getAdConfig("gm", tenantId)
                .compose(XApi.<AdConfigResults>getApiTransformer())
                .compose(XApi.<AdConfigResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .cache()//记得在监听而前加上这一句
                .subscribe(new ApiSubscriber<AdConfigResults>() {
                    // A failed request is dropped silently, and a non-zero code or empty data also
                    // leaves the view unchanged. The login screen's version of this call reports
                    // both cases.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(AdConfigResults adConfigResults) {
                        if (adConfigResults.getCode() == 0 && !Kits.Empty.check(adConfigResults.getData())) {
                            getV().setAdConfig(adConfigResults.getData());
                        }
                    }
                });
    }
}
