/*
 * Runs a paged keyword search for goods and feeds each page to ClassSearchActivity. Whenever
 * nothing usable comes back, including on network failure, it falls back to the view's empty
 * state, and the loading dialog is closed on every outcome.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.ClassSearchActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class ShopSearchPresent extends XPresent<ClassSearchActivity> {
    /**
     * Number of items requested per page; every search sends this size together with the caller's
     * page number.
     */
    protected final static int PAGE_SIZE = 10;

    public ShopSearchPresent(ClassSearchActivity v) {
        super(v);
    }

    /**
     * The page is final so the callback can pass it on to bindData, telling the view which page
     * the records belong to.
     */
    public void searchGoood(String searchKey, final int page) {
        Api.getApiService().searchGoodList(PAGE_SIZE, page, searchKey).compose(XApi.<GoodsListResults>getApiTransformer())
                .compose(XApi.<GoodsListResults>getScheduler())
                .compose(getV().<GoodsListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request shows the empty state rather than an error message.
                        getV().disDialog();
                        getV().showEmpty();
                    }

                    @Override
                    public void onNext(GoodsListResults goodsListResults) {
                        // Both conditions must hold: code 0 with a null record list still falls
                        // through to showEmpty, as does any non-zero code.
                        if (goodsListResults.getCode() == 0 && goodsListResults.getData().getRecords() != null) {
                            getV().bindData(page, goodsListResults.getData());
                        } else {
                            getV().showEmpty();
                        }
                        getV().disDialog();
                    }
                });
    }
}
