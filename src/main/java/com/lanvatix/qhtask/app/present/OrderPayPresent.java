/*
 * Each action sends the order id, runs through the XApi transformer and scheduler, is bound to the
 * view's lifecycle and reports back only through PayView. Payment takes two steps. A prepay
 * request hands the SDK data to wechatPay or alipay. queryOrderStatus later settles the outcome by
 * calling goDetail with a success flag and a message. Confirming receipt and cancelling both go
 * through change, which calls the abstract reload on code 0, so the list and detail screens each
 * refresh in their own way.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.AliPrePayOrderResults;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.model.WxPrePayOrderResults;
import com.lanvatix.qhtask.app.net.Api;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * What the shop order list and the order detail share: paying an unpaid order, checking it after
 * the pay SDK answers, confirming receipt and cancelling.
 */
public abstract class OrderPayPresent<V extends OrderPayPresent.PayView> extends XPresent<V> {

    /** The screen an order action reports to. */
    public interface PayView extends LifecycleProvider<ActivityEvent> {
        void showError(NetError error);

        void showAlert(String message);

        /**
         * The presenters below call this on each finished request, whether it succeeded or failed.
         */
        void disDialog();

        /**
         * success is true with the paid text, or false with the reason, such as the server's
         * message or the unpaid text.
         */
        void goDetail(String orderId, boolean success, String message);

        void alipay(AliPrePayOrderResults results, String orderId);

        void wechatPay(WxPrePayOrderResults results, String orderId);
    }

    public OrderPayPresent(V v) {
        super(v);
    }

    /** Loads again what the view shows after an order changed. */
    protected abstract void reload(String token, String orderId);

    /**
     * JSON body with the single key orderId, so "7" gives {"orderId":"7"}; queryOrder instead
     * takes the id as a plain argument.
     */
    private RequestBody orderBody(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    /**
     * Code 500 shows the server message, 201 (already paid) opens the detail as paid; otherwise
     * WeChat pay starts when a prepay id came back. The dialog is dismissed on every path.
     */
    public void getPreWechatPay(String token, final String orderId) {
        Api.getApiService().getPrePayorder(token, orderBody(orderId))
                .compose(XApi.<WxPrePayOrderResults>getApiTransformer())
                .compose(XApi.<WxPrePayOrderResults>getScheduler())
                .compose(getV().<WxPrePayOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxPrePayOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(WxPrePayOrderResults results) {
                        // 500 is checked before 201, and both before the prepay id, so a reply
                        // with code 201 opens the paid detail even if it also carries a prepay id.
                        if (results.getCode() == 500) {
                            getV().showAlert(results.getMsg());
                        } else if (results.getCode() == 201) {
                            getV().goDetail(orderId, true, "支付成功");
                        } else if (results.getPrepayid() != null && !results.getPrepayid().isEmpty()) {
                            getV().wechatPay(results, orderId);
                        } else {
                            getV().showAlert("调用支付失败，请重试");
                        }
                        // Runs after whichever branch was taken, so the dialog closes even while
                        // the SDK is being started.
                        getV().disDialog();
                    }
                });
    }

    /** As getPreWechatPay, with the order string in data handed to Alipay. */
    public void getPreAliPay(String token, final String orderId) {
        Api.getApiService().getAliPrePayorder(token, orderBody(orderId))
                .compose(XApi.<AliPrePayOrderResults>getApiTransformer())
                .compose(XApi.<AliPrePayOrderResults>getScheduler())
                .compose(getV().<AliPrePayOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPrePayOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(AliPrePayOrderResults results) {
                        if (results.getCode() == 500) {
                            getV().showAlert(results.getMsg());
                        } else if (results.getCode() == 201) {
                            getV().goDetail(orderId, true, "支付成功");
                        } else if (results.getData() != null && !results.getData().isEmpty()) {
                            getV().alipay(results, orderId);
                        } else {
                            getV().showAlert("调用支付失败，请重试");
                        }
                        getV().disDialog();
                    }
                });
    }

    /** After the pay SDK reports success: the order counts as paid once it has left status 0. */
    public void queryOrderStatus(String token, final String orderId) {
        Api.getApiService().queryOrder(token, orderId)
                .compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler())
                .compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(QueryOrderResults results) {
                        getV().disDialog();
                        // A non-zero code is reported as not paid with the server's message, and
                        // data is not read.
                        if (results.getCode() != 0) {
                            getV().goDetail(orderId, false, results.getMsg());
                        } else if (results.getData().getOrderStatus() != 0) {
                            getV().goDetail(orderId, true, "支付成功");
                        } else {
                            getV().goDetail(orderId, false, "订单未支付");
                        }
                    }
                });
    }

    public void confirmReceipt(String token, String orderId) {
        // The request is built here and passed to change, so confirming and cancelling share one
        // result handler.
        change(token, orderId, Api.getApiService().confirmReceipt(token, orderBody(orderId)));
    }

    public void cancelOrder(String token, String orderId) {
        change(token, orderId, Api.getApiService().cancelOrder(token, orderBody(orderId)));
    }

    /** Shows the server's message and, on code 0, reloads what the view shows. */
    private void change(final String token, final String orderId, Flowable<BaseResults> request) {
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
                        getV().disDialog();
                        // The server's message is shown whatever the code, so a refusal and a
                        // success both give feedback; only code 0 goes on to reload.
                        getV().showAlert(results.getMsg());
                        if (results.getCode() == 0) {
                            // Through reload, the detail screen fetches this order again and the
                            // list fetches page 1 of its current status.
                            reload(token, orderId);
                        }
                    }
                });
    }
}
