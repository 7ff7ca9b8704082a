/*
 * Loads an order's details, submits a shop rating and fetches an existing rating, pushing each
 * outcome back into the ShopRatingActivity view. Every handler treats a response code of 0 as
 * success and hands the payload to the view. Any other code shows the server's message as an
 * alert, and a transport failure shows the NetError. The two query paths close the view's loading
 * dialog on every outcome, while the rating submission does not call disDialog at all.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.OrderRatingResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.ShopRatingActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopRatingPresent extends XPresent<ShopRatingActivity> {
    public ShopRatingPresent(ShopRatingActivity v) {
        super(v);
    }

    /**
     * Fetches the order by id so the rating screen can show what is being rated; the token is
     * passed straight through to the API service call.
     */
    public void queryOrderDetail(String token, String orderId) {
        Api.getApiService().queryOrder(token, orderId).compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler()).compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(QueryOrderResults queryOrderResults) {
                        // The dialog is closed before the code check, so it goes away whether the
                        // order is bound or an alert is shown.
                        getV().disDialog();
                        if (queryOrderResults.getCode() == 0) {
                            getV().bindOrderDetail(queryOrderResults);
                        } else {
                            getV().showAlert(queryOrderResults.getMsg());
                        }
                    }
                });
    }

    /**
     * Serialises the whole map with Gson into a JSON request body, so the keys and values put in
     * the map become the submitted JSON fields as given.
     */
    public void submitRating(String token, HashMap<String, Object> map) {
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService()
                .submitRating(token, mBody)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults submitResult) {
                        // A code of 0 is the only success signal; submitSuccess receives nothing
                        // from the response, so any data in a successful result is not used.
                        if (submitResult.getCode() == 0) {
                            getV().submitSuccess();
                        } else {
                            getV().showAlert(submitResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the rating already stored for the order; the view receives the whole
     * OrderRatingResults object rather than just its data payload.
     */
    public void queryOrderRating(String token, String orderId) {
        Api.getApiService().queryOrderRating(token, orderId).compose(XApi.<OrderRatingResults>getApiTransformer())
                .compose(XApi.<OrderRatingResults>getScheduler()).compose(getV().<OrderRatingResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderRatingResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(OrderRatingResults queryOrderResults) {
                        if (queryOrderResults.getCode() == 0) {
                            getV().bindRatingInfo(queryOrderResults);
                        } else {
                            getV().showAlert(queryOrderResults.getMsg());
                        }
                        // Dismissing after the branch means the dialog closes both when the rating
                        // is bound and when an alert is shown.
                        getV().disDialog();
                    }
                });
    }

}
