/*
 * Drives the order-confirmation screen: it loads the good being bought and a delivery address,
 * submits the order, requests a WeChat or Alipay prepay order for an order id, and re-queries the
 * order's status. Request bodies are built by serialising a HashMap to JSON with Gson. Results
 * flow back to SubmitOrderActivity: submit hands the new order id to showOrderId, and the pay
 * methods branch on the response code to start the payment through the view, jump to the order
 * detail, or show an alert. Network failures in every method are reported through showError.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.AddressResults;
import com.lanvatix.qhtask.app.model.AliPrePayOrderResults;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.GoodInfoResult;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.model.WxPrePayOrderResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.shop.SubmitOrderActivity;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitOrderPresent extends XPresent<SubmitOrderActivity> {
    public SubmitOrderPresent(SubmitOrderActivity v) {
        super(v);
    }


    /**
     * Wraps the single goodId in a JSON object body rather than sending it as a plain parameter.
     */
    public void getGoodInfo(String token, String goodId) {
        HashMap hashMap = new HashMap();
        hashMap.put("goodId", goodId);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hashMap));

        Api.getApiService()
                .getGoodInfo(token, mBody)
                .compose(XApi.<GoodInfoResult>getApiTransformer())
                .compose(XApi.<GoodInfoResult>getScheduler())
                .compose(getV().<GoodInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(GoodInfoResult goodInfoResult) {
                        if (goodInfoResult.getCode() == 0) {
                            getV().bindGoodInfo(goodInfoResult.getData());
                        } else {
                            getV().showAlert(goodInfoResult.getMsg());
                        }
                    }
                });
    }


    public void getDefaultAdd(String token) {
        Api.getApiService().getDefaultAdd(token).compose(XApi.<AddressResults>getApiTransformer())
                .compose(XApi.<AddressResults>getScheduler()).compose(getV().<AddressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // Besides the generic error, the view is told separately that the default
                        // address failed, so it can react beyond showing the message.
                        getV().getDefaulAddressError();
                    }

                    @Override
                    public void onNext(AddressResults queryOrderResults) {
                        // Three outcomes: code 0 with data sets the address, code 0 with null data
                        // shows the empty state, and any other code shows the server message.
                        if (queryOrderResults.getCode() == 0) {
                            if (queryOrderResults.getCode() == 0 && queryOrderResults.getData() != null) {
                                getV().setDefaultAdd(queryOrderResults.getData());
                            } else {
                                getV().showEmpty();
                            }
                        } else {
                            getV().showAlert(queryOrderResults.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads a specific address and reuses setDefaultAdd, so a chosen address is shown through the
     * same view method as the default one.
     */
    public void getAddressById(String token, String addressId) {
        // An id that Kits.Empty.check reports as empty goes straight to the empty state with no
        // network call.
        if (Kits.Empty.check(addressId)) {
            getV().showEmpty();
            return;
        }
        Api.getApiService()
                .getAddressById(token, addressId)
                .compose(XApi.<AddressResults>getApiTransformer())
                .compose(XApi.<AddressResults>getScheduler())
                .compose(getV().<AddressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(AddressResults addressResult) {
                        if (addressResult.getCode() == 0) {
                            if (addressResult.getCode() == 0 && addressResult.getData() != null) {
                                getV().setDefaultAdd(addressResult.getData());
                            } else {
                                getV().showEmpty();
                            }
                        } else {
                            getV().showAlert(addressResult.getMsg());
                        }
                    }
                });
    }


    public void submit(String token, HashMap<String, Object> map) {
        // The full order map is logged as JSON, then the same serialisation is sent as the body.
        XLog.e(new Gson().toJson(map));
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().submit(token, mBody).compose(XApi.<BaseResults>getApiTransformer()).compose(XApi.<BaseResults>getScheduler()).compose(getV().<BaseResults>bindToLifecycle()).subscribe(new ApiSubscriber<BaseResults>() {
            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }

            @Override
            public void onNext(BaseResults submitResult) {
                if (submitResult.getCode() == 0) {
                    XLog.e(submitResult.toString());
                    // Only the order id is taken from a successful response; getPreWechatPay and
                    // getPreAliPay both take an order id as input.
                    getV().showOrderId(submitResult.getOrderId());
                } else {
                    getV().showAlert(submitResult.getMsg());
                }
            }
        });
    }


    /**
     * orderId is final because the callback reuses it for goDetail and wechatPay.
     */
    public void getPreWechatPay(String token, final String orderId) {
        HashMap map = new HashMap();
        map.put("orderId", orderId);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().getPrePayorder(token, mBody).compose(XApi.<WxPrePayOrderResults>getApiTransformer()).compose(XApi.<WxPrePayOrderResults>getScheduler()).compose(getV().<WxPrePayOrderResults>bindToLifecycle()).subscribe(new ApiSubscriber<WxPrePayOrderResults>() {
            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
                getV().disDialog();
            }

            @Override
            public void onNext(WxPrePayOrderResults wxPrePayOrderResults) {
                // Codes are checked in order: 500 shows the server message, 201 opens the order
                // detail marked as paid with a "payment successful" message, and any other code is
                // treated as a prepay result, e.g. code 0 with a non-empty prepay id starts the
                // WeChat payment.
                if (wxPrePayOrderResults.getCode() == 500) {
                    getV().showAlert(wxPrePayOrderResults.getMsg());
                } else if (wxPrePayOrderResults.getCode() == 201) {
                    getV().goDetail(orderId, true, "支付成功");
                } else {
                    // An empty prepay id means no payment can be started, so an alert asking the
                    // user to retry is shown instead.
                    if (!wxPrePayOrderResults.getPrepayid().isEmpty()) {
                        getV().wechatPay(wxPrePayOrderResults, orderId);
                    } else {
                        getV().showAlert("调用支付失败，请重试");
                    }
                }
                // The dialog is closed after whichever branch ran, including the alert paths.
                getV().disDialog();
            }

        });
    }

    public void queryOrderStatus(String token, final String orderId) {
        Api.getApiService().queryOrder(token, orderId).compose(XApi.<QueryOrderResults>getApiTransformer()).compose(XApi.<QueryOrderResults>getScheduler()).compose(getV().<QueryOrderResults>bindToLifecycle()).subscribe(new ApiSubscriber<QueryOrderResults>() {
            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }

            @Override
            public void onNext(QueryOrderResults queryOrderResults) {
                // With a success code, order status 1 is only logged as verified by the server and
                // other statuses trigger nothing; a non-zero code opens the order detail marked
                // unpaid (false) with the server's message.
                if (queryOrderResults.getCode() == 0) {
                    if (queryOrderResults.getData().getOrderStatus() == 1) {
                        XLog.e("服务器验证订单成功");
                    }
                } else {
                    getV().goDetail(orderId, false, queryOrderResults.getMsg());
                }
            }
        });
    }

    /**
     * Same 500/201 branching as getPreWechatPay, but here the data string itself is handed to the
     * view with the order id for the Alipay call, and an empty string triggers the retry alert.
     */
    public void getPreAliPay(String token, final String orderId) {
        HashMap map = new HashMap();
        map.put("orderId", orderId);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().getAliPrePayorder(token, mBody).compose(XApi.<AliPrePayOrderResults>getApiTransformer())
                .compose(XApi.<AliPrePayOrderResults>getScheduler())
                .compose(getV().<AliPrePayOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPrePayOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(AliPrePayOrderResults aliPrePayOrderResults) {
                        if (aliPrePayOrderResults.getCode() == 500) {
                            getV().showAlert(aliPrePayOrderResults.getMsg());
                        } else if (aliPrePayOrderResults.getCode() == 201) {
                            getV().goDetail(orderId, true, "支付成功");
                        } else {
                            if (!aliPrePayOrderResults.getData().isEmpty()) {
                                getV().alipay(aliPrePayOrderResults, orderId);
                            } else {
                                getV().showAlert("调用支付失败，请重试");
                            }
                        }
                        // As in the WeChat flow, the dialog is closed on every onNext path and on
                        // failure.
                        getV().disDialog();
                    }
                });
    }

}
