/*
 * Backs the address edit form. getAddressById fills the form from the server or shows the empty
 * state. saveAddress and updateAddress send the form map as JSON through save, and differ only in
 * the endpoint and in the isNew flag passed back to the view. Every reply path closes the progress
 * dialog.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.AddressResults;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.AddressActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the address form: loads an address to edit, and saves a new one or an update.
 */
public class AddressPresent extends XPresent<AddressActivity> {
    public AddressPresent(AddressActivity v) {
        super(v);
    }

    public void getAddressById(String token, String addressId) {
        Api.getApiService().getAddressById(token, addressId)
                .compose(XApi.<AddressResults>getApiTransformer())
                .compose(XApi.<AddressResults>getScheduler())
                .compose(getV().<AddressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(AddressResults results) {
                        getV().disDialog();
                        // Needs both code 0 and a non-null data object; code 0 without data takes
                        // the else branch, which alerts with the reply's message and shows the
                        // empty state.
                        if (results.getCode() == 0 && results.getData() != null) {
                            getV().setAddressInfo(results.getData());
                        } else {
                            getV().showAlert(results.getMsg());
                            getV().showEmpty();
                        }
                    }
                });
    }

    public void saveAddress(String token, HashMap<String, String> params) {
        // true marks a new address, so saveSuccess can tell a create from an edit.
        save(Api.getApiService().saveAddress(token, body(params)), true);
    }

    public void updateAddress(String token, HashMap<String, String> params) {
        // This edit endpoint is the same one AddressListPresent uses to set the default address.
        save(Api.getApiService().editAddress(token, body(params)), false);
    }

    private RequestBody body(HashMap<String, String> params) {
        // The presenter adds no fields of its own, so any id an update relies on comes from the
        // caller's map.
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }

    /** Code 0 tells the view it was saved (isNew for a new address); any other code shows the server's message. */
    private void save(Flowable<BaseResults> request, final boolean isNew) {
        request.compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        // The dialog is closed first, so neither outcome leaves it open.
                        getV().disDialog();
                        if (results.getCode() == 0) {
                            getV().saveSuccess(isNew);
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }
}
