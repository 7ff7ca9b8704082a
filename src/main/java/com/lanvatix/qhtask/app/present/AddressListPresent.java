/*
 * Drives the address list screen. getAddressList fetches the addresses and either binds them or
 * shows the empty state. setDefaultAddress and deleteAddress each build a JSON body from a map and
 * pass the request to change, which closes the dialog, reports the outcome and, on success, asks
 * the view to refresh. Every request is composed with the same transformer, scheduler and
 * lifecycle steps before it is subscribed.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.AddressListResults;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.AddressListActivity;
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
 * Presenter for the address list: loads the user's addresses, sets one as default and deletes
 * one, reloading the list after each change.
 */
public class AddressListPresent extends XPresent<AddressListActivity> {
    public AddressListPresent(AddressListActivity v) {
        super(v);
    }

    /** The server sends every address at once; the page is handed back so the view pages right. */
    public void getAddressList(String token, final int page) {
        Api.getApiService().getAddressList(token)
                .compose(XApi.<AddressListResults>getApiTransformer())
                .compose(XApi.<AddressListResults>getScheduler())
                .compose(getV().<AddressListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A transport failure shows the error and then the empty state.
                        getV().showError(error);
                        getV().showEmpty();
                    }

                    @Override
                    public void onNext(AddressListResults results) {
                        // Binds only when all four conditions hold: code 0, data present, records
                        // present and records non-empty. For example, code 0 with an empty record
                        // list falls to the else branch and shows the empty state without an
                        // alert.
                        if (results.getCode() == 0 && results.getData() != null
                                && results.getData().getRecords() != null && !results.getData().getRecords().isEmpty()) {
                            getV().bindAddressList(results.getData(), page);
                        } else {
                            // Only a nonzero code shows the server's message; code 0 with no
                            // addresses is treated as an ordinary empty list.
                            if (results.getCode() != 0) {
                                getV().showAlert(results.getMsg());
                            }
                            getV().showEmpty();
                        }
                    }
                });
    }

    /** The update path with isDefault "1"; the province is sent along unchanged. */
    public void setDefaultAddress(String token, String addressId, String province) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("province", province);
        // The map is String to String, so the flag goes out as the JSON string "1", not as a
        // number.
        map.put("isDefault", "1");
        change(Api.getApiService().editAddress(token, body(map)), "已设为默认地址");
    }

    public void deleteAddress(String token, String addressId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        change(Api.getApiService().deleteAddress(token, body(map)), "删除成功");
    }

    private RequestBody body(HashMap<String, String> map) {
        // Gson writes the HashMap as one flat JSON object, for example {"addressId":"a1"}, and the
        // media type marks the body as JSON.
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    /** Code 0 shows the success text and reloads the list; any other code shows the server's message. */
    private void change(Flowable<BaseResults> request, final String success) {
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
                        // The dialog is closed before the code is checked, so it closes on success
                        // and on a server error alike; onFail closes it too.
                        getV().disDialog();
                        if (results.getCode() == 0) {
                            getV().showAlert(success);
                            // The list is reloaded only after a successful change, so it then
                            // shows the new default or the removed address.
                            getV().refreshData();
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }
}
