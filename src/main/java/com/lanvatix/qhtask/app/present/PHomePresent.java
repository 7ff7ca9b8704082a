/*
 * Feeds the home fragment with a paged task list and a banner list. loadData asks for PAGE_SIZE
 * tasks of the given page, with an empty string as its last argument, and passes the page number
 * to bindData with the data. getHomeBannerList binds the banners, or hides the banner area when
 * the list comes back empty.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BannerListResults;
import com.lanvatix.qhtask.app.model.HomeTaskResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.fragment.HomeFragment;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class PHomePresent extends XPresent<HomeFragment> {
    public PHomePresent(HomeFragment v) {
        super(v);
    }

    protected static final int PAGE_SIZE = 10;

    /**
     * Success and network failure both call dismisDia, while a non-zero code calls setErro without
     * it. A network failure also shows the empty view through setEmpty. For example, page 3 asks
     * for tasks 21 to 30 when pages count from 1.
     */
    public void loadData(final String token,final int page){
        Api.getApiService().getHomeTaskList(token,PAGE_SIZE,page,"").compose(XApi.<HomeTaskResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HomeTaskResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeTaskResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setEmpty();
                        getV().dismisDia();
                    }

                    @Override
                    public void onNext(HomeTaskResults respond) {
                        if (respond.getCode()==0){
                            getV().bindData(page,respond.getData());
                            getV().dismisDia();
                        }else {
                            getV().setErro();
                        }
                    }
                });
    }

    public void getHomeBannerList(){
        Api.getApiService().getHomeBannerList().compose(XApi.<BannerListResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BannerListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BannerListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(BannerListResults respond) {
                        // An empty list calls setBannerGone instead of binding. A non-zero code
                        // shows a fixed alert text instead of the server message, and a network
                        // failure shows the error's message.
                        if (respond.getCode()==0){
                            if (!respond.getData().isEmpty()){
                                getV().bindBannerList(respond.getData());
                            }else {
                                getV().setBannerGone();
                            }

                        }else {
                            getV().showAlert("请求错误！");
                        }
                    }
                });
    }


}
