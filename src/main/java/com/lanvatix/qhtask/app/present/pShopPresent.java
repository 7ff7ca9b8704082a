/*
 * Presenter for the shop fragment that sends three network requests: recommended goods, banners
 * and goods categories. Each request goes through the same chain: the API transformer, then the
 * scheduler, then binding to the view's lifecycle, and finally an ApiSubscriber that hands the
 * result to the fragment obtained through getV(). Good data goes to bindData, bindBannerList or
 * bindClassicList. Failures go to displayGoods or showAlert. The presenter keeps no per-request
 * state; only PAGE_SIZE is shared.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.GoodsClassifyResults;
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.lanvatix.qhtask.app.model.ShopBannerResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.fragment.ShopFragment;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class pShopPresent extends XPresent<ShopFragment> {
    /**
     * Page size sent with every recommended-goods request, so at most this many items are asked
     * for at once.
     */
    protected static final int PAGE_SIZE = 10;

    public pShopPresent(ShopFragment fragment) {
        super(fragment);
    }

    public void getRecGoods(final String classify, final boolean isRefresh) {

        // Always asks for page 1 with PAGE_SIZE items. isRefresh is only passed on to bindData.
        // A failure ends like an empty result, in displayGoods.
        Api.getApiService()
                .getRecGoodsList(classify, PAGE_SIZE, 1, "1")
                .compose(XApi.<GoodsListResults>getApiTransformer())
                .compose(XApi.<GoodsListResults>getScheduler())
                .compose(getV().<GoodsListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListResults>() {

                    @Override
                    protected void onFail(NetError error) {
                        // The error itself is dropped. The view just takes its "no goods" path,
                        // with no message shown.
                        getV().displayGoods();
                    }

                    @Override
                    public void onNext(GoodsListResults results) {
                        // The code is tested first, so the records are only read for a successful
                        // response. A nonzero code or null records both end in the same
                        // empty-display path as a network failure.
                        if ((results.getCode() != 0) || results.getData().getRecords() == null) {
                            getV().displayGoods();
                        } else {
                            // The page number is fixed at 1 to match the request above, so each
                            // call replaces the first page and never appends a later one.
                            getV().bindData(1, results.getData(), isRefresh);
                        }
                    }
                });
    }

    //获取轮播图
    public void getShopBannerList() {
        Api.getApiService()
                .getShopBannerList()
                .compose(XApi.<ShopBannerResults>getApiTransformer())
                .compose(XApi.<ShopBannerResults>getScheduler())
                .compose(getV().<ShopBannerResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopBannerResults>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(ShopBannerResults results) {
                        // A nonzero code shows a generic alert and returns before the data is
                        // read.
                        if (results.getCode() != 0) {
                            getV().showAlert("请求错误！");
                            return;
                        }

                        // An empty banner list changes nothing and shows no alert, so the view
                        // keeps whatever banners it already had.
                        if (!results.getData().isEmpty()) {
                            getV().bindBannerList(results.getData());
                        }
                    }

                });
    }


    //获取商品分类
    public void getClassicList() {
        Api.getApiService()
                .getGoodsClassify()
                .compose(XApi.<GoodsClassifyResults>getApiTransformer())
                .compose(XApi.<GoodsClassifyResults>getScheduler())
                .compose(getV().<GoodsClassifyResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsClassifyResults>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(GoodsClassifyResults results) {
                        // The checks here are the reverse of the banner request. A nonzero code
                        // returns silently, and an empty category list is what shows the alert.
                        if (results.getCode() != 0) {
                            return;
                        }

                        if (!results.getData().isEmpty()) {
                            getV().bindClassicList(results.getData());
                        } else {
                            getV().showAlert("请求错误！");
                        }
                    }

                });
    }

}
