/*
 * Loads one good for the product page and switches its favourite state, reporting each result to
 * GoodDetailActivity. Both requests post a JSON body that holds only the good id. Each one passes
 * through the XApi transformer and scheduler and is bound to the activity's lifecycle with
 * bindToLifecycle, so its subscription ends with the activity. getGoodInfo fills or empties the
 * page, and collect uses the view's current favourite state to decide whether to add or remove.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.GoodInfoResult;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.GoodDetailActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the product page: loads the good and adds it to or removes it from the favourites.
 */
public class GoodsDetailPresent extends XPresent<GoodDetailActivity> {
    public GoodsDetailPresent(GoodDetailActivity v) {
        super(v);
    }

    /**
     * Builds the body both requests share: a JSON object with the single key goodId, so goodId
     * "42" gives {"goodId":"42"}.
     */
    private RequestBody goodBody(String goodId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodId", goodId);
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    /** Code 0 binds the good; any other code or a failure shows the empty state. */
    public void getGoodInfo(String token, String goodId) {
        // The compose steps run in a fixed order: the API transformer, the scheduler switch, then
        // the lifecycle binding; every request in these presenters uses the same chain.
        Api.getApiService().getGoodInfo(token, goodBody(goodId))
                .compose(XApi.<GoodInfoResult>getApiTransformer())
                .compose(XApi.<GoodInfoResult>getScheduler())
                .compose(getV().<GoodInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed first so the loading state ends even on failure;
                        // the empty state stands in for the page because nothing could be bound.
                        getV().disDialog();
                        getV().showError(error);
                        getV().showEmpty();
                    }

                    @Override
                    public void onNext(GoodInfoResult results) {
                        getV().disDialog();
                        // A code of 0 with null data still takes the else branch, showing the
                        // server's message and the empty state instead of binding.
                        if (results.getCode() == 0 && results.getData() != null) {
                            getV().bindGoodInfo(results.getData());
                        } else {
                            getV().showAlert(results.getMsg());
                            getV().showEmpty();
                        }
                    }
                });
    }

    /** isCollected is the state before the tap: false adds the favourite, true removes it. */
    public void collect(String token, String goodId, boolean isCollected) {
        // The action segment comes from the state before the tap: isCollected true sends "cancel"
        // and false sends "save".
        Api.getApiService().collect(isCollected ? "cancel" : "save", token, goodBody(goodId))
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed toggle only reports the error; setCollect is not called, so the
                        // view's favourite state stays as it was.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            // setCollect takes no argument, so on code 0 the view records the new
                            // state itself.
                            getV().setCollect();
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }
}
