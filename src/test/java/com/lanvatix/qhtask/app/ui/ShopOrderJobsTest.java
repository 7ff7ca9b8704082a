/*
 * Robolectric tests that drive the shop order screens (order list, order detail, logistics,
 * refunds, rating and the in-app web page) against the local backend, and check both what each
 * screen shows and what the backend reports afterwards. Each test gets a restarted backend and the
 * demo account logged in. It opens a screen through Ui.start with an order id or status in the
 * intent, waits with Ui.await for the asynchronous replies, then taps and asserts. Orders are
 * picked by querying the backend directly with the same token, so the screen can be compared with
 * server state before and after an action.
 */
package com.lanvatix.qhtask.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.lanvatix.qhtask.app.ui.shop.RefundDetailActivity;
import com.lanvatix.qhtask.app.ui.shop.RefundingActivity;
import com.lanvatix.qhtask.app.ui.shop.ShopExpressActivity;
import com.lanvatix.qhtask.app.ui.shop.ShopOrderActivity;
import com.lanvatix.qhtask.app.ui.shop.ShopOrderDetailActivity;
import com.lanvatix.qhtask.app.ui.shop.ShopRatingActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.StarBarView;
import com.lanvatix.qhtask.app.widget.TextViewWithPrice;
import com.lanvatix.qhtask.testing.Backend;
import com.lanvatix.qhtask.testing.Session;
import com.lanvatix.qhtask.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderJobsTest {
    /**
     * Demo account token from setUp, sent with every direct backend query so the helpers read the
     * same orders the screens load.
     */
    private String token;

    @Before
    public void setUp() {
        // Restarts the backend for every test because many tests move orders between statuses;
        // without this, a test could find that its order was already cancelled, received or rated
        // by an earlier test.
        Backend.fresh();
        // Besides returning the token, this stores it, the user info and consent in app
        // preferences, so activities open as a logged-in user.
        token = Session.loginDemo();
    }

    @After
    public void tearDown() {
        // Destroys every activity Ui started and clears sticky EventBus events, so a screen left
        // over from one test cannot react to events posted in the next.
        Ui.closeAll();
    }

    /**
     * Detail, logistics, refund and rating screens all read their order from the "orderId" extra;
     * Ui.start runs the full setup lifecycle before returning the activity.
     */
    private static <A extends Activity> A open(Class<A> type, String orderId) {
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderId", orderId));
    }

    /**
     * The list screen filters by the "orderStatus" extra; for example, 0 gives unpaid rows and 4
     * gives rows awaiting a rating, as the first test checks.
     */
    private ShopOrderActivity list(int status) {
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class).putExtra("orderStatus", status));
    }

    /** The demo account's orders in that status, newest first. */
    private List<JsonObject> orders(int status) {
        List<JsonObject> found = new ArrayList<>();
        // Requests one page of up to 50 records for the status and copies each element of
        // data.records into the list.
        Session.get("good/order/myList?limit=50&orderStatus=" + status, token).getAsJsonObject("data")
                .getAsJsonArray("records").forEach(e -> found.add(e.getAsJsonObject()));
        return found;
    }

    private String order(int status) {
        // Takes the first record of the status; if the demo account has none, get(0) throws before
        // any screen opens.
        return orders(status).get(0).get("orderId").getAsString();
    }

    private JsonObject orderInfo(String orderId) {
        // Reads the order back from the backend, so a test can check that the screen really sent a
        // change and did not only redraw itself.
        return Session.get("good/order/getOrderInfo/" + orderId, token).getAsJsonObject("data");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String price(Activity activity, int id) {
        // Reads a TextViewWithPrice through getStatusText, which is how prices, the tracking
        // number and the courier name are compared.
        return ((TextViewWithPrice) activity.findViewById(id)).getStatusText();
    }

    private static View firstRow(Activity list) {
        RecyclerView rows = list.findViewById(R.id.xrecyclerview);
        // Waits until the adapter has items and the RecyclerView has laid out at least one child;
        // before layout, getChildAt(0) would be null.
        Ui.await("the orders", () -> rows.getChildCount() > 0 && rows.getAdapter().getItemCount() > 0);
        return rows.getChildAt(0);
    }

    private static void confirm(String question) {
        // Waits for a showing dialog whose texts include the question, then taps its confirm
        // button; a timeout here means the tap never asked for confirmation.
        Ui.await(question, () -> Ui.dialog() != null && Ui.texts(Ui.dialog().getWindow().getDecorView()).contains(question));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
    }

    // ---------------------------------------------------------------- order list

    @Test
    public void orderListRowsCarryTheButtonsOfTheirStatus() {
        // Status 0 is the unpaid list: each row offers pay on bt_confirm and cancel on bt_cancel.
        ShopOrderActivity unpaid = list(0);
        View row = firstRow(unpaid);
        assertEquals("待付款", text(unpaid, R.id.tv_title));
        assertEquals("付款", ((TextView) row.findViewById(R.id.bt_confirm)).getText().toString());
        assertEquals("取消订单", ((TextView) row.findViewById(R.id.bt_cancel)).getText().toString());

        // Rows awaiting a rating show only the rate button; the started intent is read from the
        // shadow's record, so ShopRatingActivity is not actually launched.
        ShopOrderActivity toRate = list(4);
        View rateRow = firstRow(toRate);
        assertEquals("评价", ((TextView) rateRow.findViewById(R.id.bt_confirm)).getText().toString());
        assertEquals(View.GONE, rateRow.findViewById(R.id.bt_cancel).getVisibility());
        Ui.tap(rateRow.findViewById(R.id.bt_confirm));
        assertEquals(ShopRatingActivity.class.getName(), shadowOf(toRate).getNextStartedActivity().getComponent().getClassName());

        // The same bt_cancel slot starts a refund application on status 1 rows and the refund
        // progress screen on status 5 rows; tapping the row itself opens the order detail.
        ShopOrderActivity toShip = list(1);
        Ui.tap(firstRow(toShip).findViewById(R.id.bt_cancel));
        assertEquals(RefundDetailActivity.class.getName(), shadowOf(toShip).getNextStartedActivity().getComponent().getClassName());

        ShopOrderActivity afterSale = list(5);
        Ui.tap(firstRow(afterSale).findViewById(R.id.bt_cancel));
        assertEquals(RefundingActivity.class.getName(), shadowOf(afterSale).getNextStartedActivity().getComponent().getClassName());
        Ui.tap(firstRow(afterSale));
        assertEquals(ShopOrderDetailActivity.class.getName(), shadowOf(afterSale).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelFromTheListAfterConfirmingReloadsIt() {
        // The id is fetched before the screen opens, so the order can still be looked up after it
        // has left the list.
        String orderId = order(0);
        ShopOrderActivity unpaid = list(0);
        Ui.tap(firstRow(unpaid).findViewById(R.id.bt_cancel));
        confirm("是否取消订单？");
        // The no-data toast shows the list reloaded after the cancel; the backend must then report
        // status 7 for the order.
        Ui.await("the emptied list", () -> "暂无数据".equals(Ui.toast()));
        assertEquals(7, orderInfo(orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void confirmReceiptFromTheListAfterConfirming() {
        // Same flow from the status 3 list: confirming receipt must move the order to status 4.
        String orderId = order(3);
        ShopOrderActivity shipped = list(3);
        Ui.tap(firstRow(shipped).findViewById(R.id.bt_confirm));
        confirm("是否确认收货？");
        Ui.await("the emptied list", () -> "暂无数据".equals(Ui.toast()));
        assertEquals(4, orderInfo(orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void payFromTheListIsAnsweredUnpaidAndOpensTheDetail() {
        String orderId = order(0);
        ShopOrderActivity unpaid = list(0);
        Ui.tap(firstRow(unpaid).findViewById(R.id.bt_confirm));
        // Pay opens a chooser dialog; choosing Alipay ends with the list finishing and starting
        // the detail for the same order, while the backend still reports status 0.
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "支付宝支付"));
        Ui.await("the payment answer", unpaid::isFinishing);
        Intent detail = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(orderId, detail.getStringExtra("orderId"));
        assertEquals(0, orderInfo(orderId).get("orderStatus").getAsInt());
    }

    // ---------------------------------------------------------------- order detail and logistics

    @Test
    public void unpaidDetailCountsDownAndCopiesTheOrderNumber() {
        String orderId = order(0);
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class, orderId);
        // The startsWith match fixes only the start of the countdown, because the remaining time
        // changes while the test runs.
        Ui.await("the order", () -> text(detail, R.id.tv_order_status).startsWith("待付款\n距交易关闭：2"));
        assertEquals("付款", text(detail, R.id.bt_confirm));
        assertEquals("取消订单", text(detail, R.id.bt_cancel));
        assertEquals("张三 13800138000", text(detail, R.id.tv_order_name_mobile));
        assertEquals("￥34.90", price(detail, R.id.tv_order_actually));

        TextViewWithPrice number = detail.findViewById(R.id.tv_order_id);
        // Child 1 of the order-number TextViewWithPrice is the copy control; the tap must toast
        // and put the order id on the clipboard.
        Ui.tap(((android.view.ViewGroup) number).getChildAt(1));
        assertEquals("复制成功", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shippedDetailConfirmsReceiptThenOffersRating() {
        String orderId = order(3);
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class, orderId);
        // A shipped order shows confirm-receipt on bt_confirm and a visible express button that
        // opens the logistics screen.
        Ui.await("the order", () -> text(detail, R.id.bt_confirm).equals("确认收货"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_express).getVisibility());
        Ui.tap(detail.findViewById(R.id.bt_express));
        assertEquals(ShopExpressActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // After confirming receipt, the same button changes to rate-now without the screen being
        // reopened, which shows that the detail reloads itself.
        Ui.tap(detail.findViewById(R.id.bt_confirm));
        confirm("是否确认收货？");
        Ui.await("the received order", () -> text(detail, R.id.bt_confirm).equals("立即评价"));
    }

    @Test
    public void orderClosedAfterShippingStillShowsItsLogistics() {
        // The last entry of the newest-first list is the oldest closed order; the test relies on
        // that order having shipped, so its confirm button offers logistics.
        List<JsonObject> closed = orders(7);
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class, closed.get(closed.size() - 1).get("orderId").getAsString());
        Ui.await("the order", () -> text(detail, R.id.bt_confirm).equals("查看物流"));
        Ui.tap(detail.findViewById(R.id.bt_confirm));
        assertEquals(ShopExpressActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logisticsShowsTheCourierAndTheTrace() {
        ShopExpressActivity express = open(ShopExpressActivity.class, order(3));
        // Waits for the tracking number first, then checks the courier name from the same reply.
        Ui.await("the logistics", () -> price(express, R.id.tv_express_orderno).equals("SF1000000001"));
        assertEquals("顺丰速运", price(express, R.id.tv_express_brand));
        RecyclerView trace = express.findViewById(R.id.rv_logistics);
        // The trace must show exactly three rows; index 2 is the newest, carries the iv_new marker
        // and a full yyyy-MM-dd HH:mm:ss date, while index 0 has the marker hidden.
        Ui.await("the trace", () -> trace.getChildCount() == 3);
        View newest = trace.getChildAt(2);
        assertEquals("您的快件已到达【杭州西湖营业点】，正在派送", ((TextView) newest.findViewById(R.id.tv_info)).getText().toString());
        assertTrue(((TextView) newest.findViewById(R.id.tv_date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_new).getVisibility());
        assertEquals(View.GONE, trace.getChildAt(0).findViewById(R.id.iv_new).getVisibility());
    }

    // ---------------------------------------------------------------- refunds

    @Test
    public void applyForARefundNeedsAReason() {
        // Opens the status 1 list and keeps its RecyclerView, so that the end of the test can
        // check the refund made that list reload without the order.
        String orderId = order(1);
        RecyclerView toShip = list(1).findViewById(R.id.xrecyclerview);
        Ui.await("the order listed", () -> Ui.texts(toShip).contains(orderId));
        RefundDetailActivity apply = open(RefundDetailActivity.class, orderId);
        // The test treats rb_button1 turning GONE as the sign that the order has loaded; the
        // refund it submits later records isReceiveGood 0.
        Ui.await("the order", () -> apply.findViewById(R.id.rb_button1).getVisibility() == View.GONE);
        assertEquals("13800138000", text(apply, R.id.tv_refund_contacts));
        // Submitting with no reason only toasts; after a reason is picked from the dialog, the
        // same submit finishes the screen.
        Ui.tap(apply.findViewById(R.id.bt_refund));
        assertEquals("请选择退款原因", Ui.toast());

        Ui.tap(apply.findViewById(R.id.tv_refund_reasons));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "不想要了"));
        Ui.tap(apply.findViewById(R.id.bt_refund));
        Ui.await("the application", apply::isFinishing);
        assertEquals("申请成功", Ui.toast());
        // The backend must move the order to status 5 and keep the chosen reason in the refund
        // record.
        assertEquals(5, orderInfo(orderId).get("orderStatus").getAsInt());
        JsonObject refund = Session.get("good/refund/getInfo/" + orderId, token).getAsJsonObject("data");
        assertEquals("不想要了", refund.get("refundCause").getAsString());
        assertEquals(0, refund.get("isReceiveGood").getAsInt());
        // Requiring the order to be gone while other rows remain proves the list reloaded, not
        // merely emptied.
        Ui.await("the list reloaded without it", () -> !Ui.texts(toShip).contains(orderId) && toShip.getChildCount() > 0);
    }

    /**
     * Scans statuses 5, 6, 9 and 10 in that order, asking the backend for each order's refund, and
     * returns the first order whose refundStatus matches. A reply without data gives null and that
     * order is skipped. For example, orderWithRefund(4) returns the first order whose refund is
     * still awaiting review.
     */
    private String orderWithRefund(int refundStatus) {
        for (int status : new int[]{5, 6, 9, 10}) {
            for (JsonObject order : orders(status)) {
                String orderId = order.get("orderId").getAsString();
                JsonObject refund = Session.get("good/refund/getInfo/" + orderId, token).getAsJsonObject("data");
                if (refund != null && refund.get("refundStatus").getAsInt() == refundStatus) {
                    return orderId;
                }
            }
        }
        // Fails the test when the demo data holds no order with that refund status.
        throw new AssertionError("no order with refund status " + refundStatus);
    }

    @Test
    public void pendingRefundCanBeCancelled() {
        // Refund status 4 offers cancelling; after confirmation the screen finishes with a success
        // toast and the order returns to status 3.
        String orderId = orderWithRefund(4);
        RefundingActivity refund = open(RefundingActivity.class, orderId);
        Ui.await("the refund", () -> text(refund, R.id.bt_submit).equals("撤销退款"));
        assertEquals("退款中，等待商家审核", text(refund, R.id.tv_refund_status));
        Ui.tap(refund.findViewById(R.id.bt_submit));
        confirm("是否撤销退款申请");
        Ui.await("the cancelled refund", refund::isFinishing);
        assertEquals("提交成功", Ui.toast());
        assertEquals(3, orderInfo(orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void agreedRefundTakesTheReturnsCourierAndNumber() {
        // Refund status 5 awaits the buyer's return: the return address can be copied, and the
        // return number is submitted through a dialog.
        String orderId = orderWithRefund(5);
        RefundingActivity refund = open(RefundingActivity.class, orderId);
        Ui.await("the refund", () -> text(refund, R.id.bt_submit).equals("提交退货单号"));
        assertEquals("已同意退款，等待买家退货", text(refund, R.id.tv_refund_status));
        TextViewWithPrice address = refund.findViewById(R.id.tv_refund_address);
        Ui.tap(((android.view.ViewGroup) address).getChildAt(1));
        assertEquals("复制成功", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the province and city prefix of the copied address is checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("浙江省杭州市"));

        Ui.tap(refund.findViewById(R.id.bt_submit));
        // The first submit is left empty to hit the validation toast; bt_submit is then tapped
        // again to reopen the dialog before filling both fields.
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_submit));
        assertEquals("物流服务商名称或单号不可为空", Ui.toast());
        Ui.tap(refund.findViewById(R.id.bt_submit));
        ((EditText) Ui.dialog().findViewById(R.id.det_return_name)).setText("中通快递");
        ((EditText) Ui.dialog().findViewById(R.id.det_return_code)).setText("ZT7777");
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_submit));
        Ui.await("the return sent", refund::isFinishing);
        // Sending the courier and number finishes the screen and moves the order to status 10.
        assertEquals(10, orderInfo(orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void finishedRefundsShowTheirOutcome() {
        // Refund status 1 shows success with the refunded amount and hides bt_submit entirely.
        RefundingActivity done = open(RefundingActivity.class, orderWithRefund(1));
        Ui.await("the refund", () -> text(done, R.id.tv_refund_status).startsWith("退款成功\n已退回："));
        assertEquals(View.GONE, done.findViewById(R.id.bt_submit).getVisibility());

        // Refund status 2 shows the refusal reason and a reapply button; its customer-service
        // control starts a web page whose URL extra ends with the service path.
        RefundingActivity refused = open(RefundingActivity.class, orderWithRefund(2));
        Ui.await("the refusal", () -> text(refused, R.id.tv_refund_status).equals("退款失败\n原因：商品已拆封"));
        assertEquals("重新申请", text(refused, R.id.bt_submit));
        TextViewWithPrice service = refused.findViewById(R.id.tv_refund_kf);
        Ui.tap(((android.view.ViewGroup) service).getChildAt(1));
        assertTrue(shadowOf(refused).getNextStartedActivity().getStringExtra("URL").endsWith("agreement/app/detail/service"));
    }

    // ---------------------------------------------------------------- rating

    @Test
    public void rateAnOrderWithTheDefaultComment() {
        // A non-empty goods title is the load signal; tapping the third star (index 2) sets grade
        // 3 and its description.
        String orderId = order(4);
        ShopRatingActivity rate = open(ShopRatingActivity.class, orderId);
        Ui.await("the order", () -> text(rate, R.id.tv_rating_good_title).length() > 0);
        StarBarView goods = rate.findViewById(R.id.sb_rating);
        Ui.tap(goods.getChildAt(2));
        assertEquals("一般", text(rate, R.id.tv_rating_desc));

        // Submitting asks for confirmation and then shows a second dialog; only tapping OK on that
        // one finishes the screen. The backend then reports status 8, the default comment, goods
        // grade 3 and logistics grade 5 with the logistics stars left untouched.
        Ui.tap(rate.findViewById(R.id.tv_next));
        confirm("是否提交评价");
        Ui.await("the rating", () -> Ui.dialog() != null && Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("评价成功，点击确定返回"));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(rate.isFinishing());
        assertEquals(8, orderInfo(orderId).get("orderStatus").getAsInt());
        JsonObject rating = Session.get("good/appraise/getAppraiseInfo/" + orderId, token).getAsJsonObject("data");
        assertEquals("默认评价", rating.get("appraiseComment").getAsString());
        assertEquals(3, rating.get("appraiseGrade").getAsInt());
        assertEquals(5, rating.get("logisticsAppraiseGrade").getAsInt());
    }

    @Test
    public void ratedOrderOpensReadOnly() {
        // A status 8 order opens as a view of the stored rating: its title, comment and four
        // service stars.
        ShopRatingActivity rated = open(ShopRatingActivity.class, order(8));
        Ui.await("the rating", () -> text(rated, R.id.tv_title).equals("查看评价"));
        assertEquals("质量很好", text(rated, R.id.tv_appraiseComment));
        StarBarView service = rated.findViewById(R.id.sb_rating2);
        assertEquals(4f, service.getStarRating(), 0f);
        // Tapping the first star must leave the rating at 4; with the comment disabled and tv_next
        // gone, nothing can be edited or submitted.
        Ui.tap(service.getChildAt(0));
        assertEquals(4f, service.getStarRating(), 0f);
        assertFalse(rated.findViewById(R.id.tv_appraiseComment).isEnabled());
        assertEquals(View.GONE, rated.findViewById(R.id.tv_next).getVisibility());
    }

    // ---------------------------------------------------------------- web pages

    @Test
    public void webPageLoadsItsUrlAndItsBridgeActs() throws Exception {
        // Points at the same local backend address that Session calls.
        String url = "http://127.0.0.1:18080/agreement/app/detail/order";
        DetailWebViewActivity web = Ui.start(new Intent(RuntimeEnvironment.getApplication(), DetailWebViewActivity.class).putExtra("URL", url));
        // web_detail wraps a platform WebView as its first child; that child's shadow records
        // loaded URLs and registered JavaScript interfaces.
        android.webkit.WebView platform = findPlatformWebView(web.findViewById(R.id.web_detail));
        ShadowWebView shadow = shadowOf(platform);
        assertEquals(url, shadow.getLastLoadedUrl());

        // The object registered as "android" is invoked by reflection. webLogin must store the
        // JSON's userId as the webUserId preference, and webGoBack must finish the activity.
        Object bridge = shadow.getJavascriptInterface("android");
        bridge.getClass().getMethod("webLogin", String.class).invoke(bridge, "{\"userId\":\"10001\"}");
        assertEquals("10001", AppSetting.Initial(web).getStringPreferences("webUserId"));
        bridge.getClass().getMethod("webGoBack").invoke(bridge);
        assertTrue(web.isFinishing());
    }

    @Test
    public void signInPageOpensTheLoginScreen() {
        DetailWebViewActivity web = Ui.start(new Intent(RuntimeEnvironment.getApplication(), DetailWebViewActivity.class)
                .putExtra("URL", "http://127.0.0.1:18080/agreement/app/detail/service"));
        android.webkit.WebView platform = findPlatformWebView(web.findViewById(R.id.web_detail));
        // Feeds the WebViewClient a sign-in page URL as if the page had navigated there; the
        // activity must start LoginBActivity and finish.
        shadowOf(platform).getWebViewClient().shouldOverrideUrlLoading(platform, "http://127.0.0.1:18080/h5/signin.html");
        assertEquals(LoginBActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    private static android.webkit.WebView findPlatformWebView(View x5) {
        // Takes child 0 of the wrapper as the platform WebView; another layout would make this
        // cast fail.
        return (android.webkit.WebView) ((android.view.ViewGroup) x5).getChildAt(0);
    }
}
