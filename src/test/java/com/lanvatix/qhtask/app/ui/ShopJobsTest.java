/*
 * Robolectric tests of the shop: the catalogue tab, class and search screens, good detail, the
 * address list and form, and order submission with payment. Each test resets the backend, and the
 * token field keeps the login from Session.loginDemo or loginFriend2. Helpers such as goodInfo and
 * addAddressByHand use that token to read and seed data through the API as the same user the
 * screens are logged in as. Tests drive the screens through Ui helpers, then check both the shown
 * text and the backend state read back over the API. tearDown sets the test payment answer back to
 * unpaid, so a test that switched it to paid does not carry over, and then calls Ui.closeAll.
 */
package com.lanvatix.qhtask.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.king.pay.wxpay.WXPayForTests;
import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.ui.fragment.ShopFragment;
import com.lanvatix.qhtask.app.ui.shop.AddressActivity;
import com.lanvatix.qhtask.app.ui.shop.AddressListActivity;
import com.lanvatix.qhtask.app.ui.shop.ClassActivity;
import com.lanvatix.qhtask.app.ui.shop.ClassSearchActivity;
import com.lanvatix.qhtask.app.ui.shop.GoodDetailActivity;
import com.lanvatix.qhtask.app.ui.shop.ShopOrderDetailActivity;
import com.lanvatix.qhtask.app.ui.shop.SubmitOrderActivity;
import com.lanvatix.qhtask.testing.Backend;
import com.lanvatix.qhtask.testing.Session;
import com.lanvatix.qhtask.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Token of the user the test logged in as. It stays null in tests that never log in, such as
     * the class and search screens, and those tests never call the API helpers.
     */
    private String token;

    @Before
    public void setUp() {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        WXPayForTests.answerPaid(false);
        Ui.closeAll();
    }

    /**
     * Starts a screen with a single string extra. Screens that need no extra are passed an
     * "unused" key.
     */
    private static <A extends Activity> A open(Class<A> type, String key, String value) {
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
    }

    /**
     * Casts the view to TextView, so it must only be given ids of text views.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Expects the last action to have started an activity, and consumes that intent from the
     * shadow's queue.
     */
    private static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Logs in the second seeded account, which has no saved address, and stores its token and user
     * info the same way a real login would.
     */
    private void loginFriend2() {
        token = Backend.login("13900139002", Backend.DEMO_PASSWORD);
        com.lanvatix.qhtask.app.kit.AppSetting.Initial(RuntimeEnvironment.getApplication()).setStringPreferences("TOKEN", token);
        com.lanvatix.qhtask.app.kit.AppSetting.Initial(RuntimeEnvironment.getApplication())
                .setStringPreferences("USER_INFO", Session.get("sys/user/mobile/info", token).get("data").toString());
    }

    // ---------------------------------------------------------------- catalogue

    @Test
    public void shopTabLoadsAndOpensClassesSearchAndGoods() {
        token = Session.loginDemo();
        Fragment shop = Ui.host(ShopFragment.newInstance());
        RecyclerView classes = shop.getView().findViewById(R.id.rv_shop_classic);
        RecyclerView goods = shop.getView().findViewById(R.id.rv_rec_goods);
        // Waits for the class list and for exactly four recommended goods. The next wait is
        // separate because the adapter count can be four before the last row has been laid out as
        // a view.
        Ui.await("the shop", () -> Ui.texts(classes).contains("数码") && goods.getAdapter().getItemCount() == 4);
        Ui.await("the last recommended good laid out", () -> Ui.texts(goods).contains("蓝牙耳机"));
        // The banner widget holds its ViewPager as the first child; its adapter must appear and
        // hold two pages.
        android.support.v4.view.ViewPager carousel = (android.support.v4.view.ViewPager) ((ViewGroup) shop.getView().findViewById(R.id.shop_banner)).getChildAt(0);
        Ui.await("the carousel", () -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 2);

        // The second class row opens ClassActivity with that class's name as an extra. The first
        // good row passes its id as "goodId".
        Ui.tap(classes.getChildAt(1));
        Intent byClass = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(ClassActivity.class.getName(), byClass.getComponent().getClassName());
        assertEquals("日用", byClass.getStringExtra("classifyName"));
        Ui.tap(goods.getChildAt(0));
        assertEquals("g1", shadowOf(shop.getActivity()).getNextStartedActivity().getStringExtra("goodId"));
        Ui.tap(shop.getView().findViewById(R.id.tv_shop_search));
        assertEquals(ClassSearchActivity.class.getName(), startedClass(shop.getActivity()));
    }

    @Test
    public void classScreenShowsThatClassesGoodsAndAsksLoggedOutUsersToLogIn() {
        // No login here. The right-hand list must hold only goods of the chosen class: two of its
        // goods appear and a good from another class does not.
        ClassActivity byClass = open(ClassActivity.class, "classifyName", "日用");
        RecyclerView right = byClass.findViewById(R.id.right_rv);
        Ui.await("the class's goods", () -> Ui.texts(right).contains("竹纤维毛巾"));
        assertTrue(Ui.texts(right).contains("保温杯"));
        assertFalse(Ui.texts(right).contains("坚果礼盒"));

        RecyclerView left = byClass.findViewById(R.id.left_rv);
        // Tapping the third class on the left reloads the right list with that class's goods.
        Ui.tap(left.getChildAt(2));
        Ui.await("another class", () -> Ui.texts(right).contains("蓝牙耳机"));
        // A logged-out tap on a good shows the login-request toast instead of opening the detail.
        Ui.tap(right.getChildAt(0));
        assertEquals("请登录后查看", Ui.toast());

        // With the backend stopped, switching class fails and shows the retry empty view. After a
        // restart, tapping that view reloads the class's goods.
        Backend.stop();
        Ui.tap(left.getChildAt(1));
        View content = byClass.findViewById(R.id.x_contentLayout);
        Ui.await("the failed goods list's empty view", () -> Ui.texts(content).contains("暂无数据，点击重试"));
        Backend.start();
        Ui.tap(Ui.withText(content, "暂无数据，点击重试"));
        Ui.await("the retried class", () -> Ui.texts(right).contains("竹纤维毛巾"));
    }

    @Test
    public void searchListsMatchesAndShowsEmptyForNone() {
        // The search screen needs no extra. A query that matches two goods lists exactly two
        // items, and a query with no match shows the retry empty view.
        ClassSearchActivity search = open(ClassSearchActivity.class, "unused", "");
        ((EditText) search.findViewById(R.id.et_search)).setText("毛巾");
        Ui.tap(search.findViewById(R.id.tv_search));
        RecyclerView list = search.findViewById(R.id.xrecyclerview);
        Ui.await("the match", () -> Ui.texts(list).contains("竹纤维毛巾"));
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("没有这个");
        Ui.tap(search.findViewById(R.id.tv_search));
        Ui.await("the empty state", () -> Ui.texts(search.findViewById(R.id.contentLayout)).contains("暂无数据，点击重试"));
    }

    @Test
    public void goodDetailShowsBadgePriceTogglesFavouriteAndBuys() {
        token = Session.loginDemo();
        GoodDetailActivity good = open(GoodDetailActivity.class, "goodId", "g1");
        // Price, original price and the sales/views line are checked as formatted text, and the
        // badge marker is shown for this good.
        Ui.await("the good", () -> text(good, R.id.tv_good_title).equals("坚果礼盒"));
        assertEquals("￥59.90", text(good, R.id.tv_good_price));
        assertEquals("零售价：￥99.00", text(good, R.id.tv_good_oprice));
        assertEquals("月销量：120/浏览量：801", text(good, R.id.tv_good_sold));
        assertEquals(View.VISIBLE, good.findViewById(R.id.tv_good_badge).getVisibility());

        CheckBox favourite = good.findViewById(R.id.iv_collect);
        // Each click on the favourite box flips the server's isCollect flag, from 0 to 1 and back
        // to 0, confirmed through goodInfo after each toast.
        favourite.performClick();
        Ui.await("the favourite", () -> "收藏成功".equals(Ui.toast()));
        assertEquals(1, goodInfo("g1").get("isCollect").getAsInt());
        favourite.performClick();
        Ui.await("the favourite removed", () -> "已取消收藏".equals(Ui.toast()));
        assertEquals(0, goodInfo("g1").get("isCollect").getAsInt());

        // For a good in stock, buying opens the order form.
        Ui.tap(good.findViewById(R.id.bt_good_buy));
        assertEquals(SubmitOrderActivity.class.getName(), startedClass(good));
    }

    @Test
    public void goodOutOfStockShowsTheStock() {
        token = Session.loginDemo();
        GoodDetailActivity good = open(GoodDetailActivity.class, "goodId", "g2");
        // This good has no stock: the buy button shows the stock toast instead of opening the
        // order form.
        Ui.await("the good", () -> text(good, R.id.tv_good_title).startsWith("有机大米"));
        assertEquals("￥45.00", text(good, R.id.tv_good_price));
        Ui.tap(good.findViewById(R.id.bt_good_buy));
        assertEquals("当前库存：0", Ui.toast());
    }

    /**
     * Posts the good id under the current token and returns the response's "data" object.
     */
    private JsonObject goodInfo(String goodId) {
        return Session.post("good/info/getGoodInfo", token, "{\"goodId\":\"" + goodId + "\"}").getAsJsonObject("data");
    }

    // ---------------------------------------------------------------- addresses

    private static void pick(ViewGroup selector, String name) {
        // The region selector keeps the current level's list as its second child. The item whose
        // text equals the name is clicked, with its position also used as the row id, which moves
        // the selector to the next level.
        ListView list = (ListView) selector.getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Failing with the name makes a missing province, city or district easy to spot.
        throw new AssertionError(name + " is not offered");
    }

    /**
     * The intent that opened the address form, kept so the form's result can later be delivered
     * back to the list for the same request.
     */
    private Intent formRequest;

    private AddressActivity newAddressForm(AddressListActivity list) {
        Ui.tap(list.findViewById(R.id.bt_address_add));
        formRequest = shadowOf(list).getNextStartedActivity();
        return Ui.start(formRequest);
    }

    @Test
    public void addAnAddressWithTheRegionPickerAfterItsChecks() {
        loginFriend2();
        AddressListActivity list = open(AddressListActivity.class, "unused", "");
        // The second account has no addresses, so the list first shows the retry empty view.
        Ui.await("the empty list", () -> Ui.texts(list.findViewById(R.id.contentLayout)).contains("暂无数据，点击重试"));
        AddressActivity form = newAddressForm(list);
        assertEquals("新增收件人", text(form, R.id.tv_title));
        View save = form.findViewById(R.id.bt_add_save);

        // Saving checks the fields in a fixed order, each with its own toast: name, region,
        // mobile, mobile format, then detail. A one-character detail is still refused.
        Ui.tap(save);
        assertEquals("请输入收货姓名", Ui.toast());
        ((EditText) form.findViewById(R.id.e_add_name)).setText("李四");
        Ui.tap(save);
        assertEquals("请选择省、市、区", Ui.toast());
        Ui.tap(form.findViewById(R.id.tv_add_province));
        ViewGroup selector = (ViewGroup) ((FrameLayout) form.findViewById(R.id.frameLayout)).getChildAt(0);
        // Province, city and district must be picked in that order; the chosen names are then
        // joined with spaces in the region field.
        pick(selector, "广东省");
        pick(selector, "深圳市");
        pick(selector, "南山区");
        assertEquals("广东省 深圳市 南山区", text(form, R.id.tv_add_province));
        Ui.tap(save);
        assertEquals("请输入手机号", Ui.toast());
        ((EditText) form.findViewById(R.id.e_add_mobile)).setText("12345");
        Ui.tap(save);
        assertEquals("手机号格式不对", Ui.toast());
        ((EditText) form.findViewById(R.id.e_add_mobile)).setText("13900139002");
        ((EditText) form.findViewById(R.id.e_add_detail)).setText("园");
        Ui.tap(save);
        assertEquals("请输入详细地址", Ui.toast());
        ((EditText) form.findViewById(R.id.e_add_detail)).setText("科技园 1 栋");
        Ui.tapAfterPause(save);

        Ui.await("the saved notice", () -> Ui.dialog() != null && Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("地址添加成功"));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
        // Confirming the success dialog finishes the form with result code 200. Delivering that
        // code to the list makes it reload, and the backend then returns the new address as the
        // default.
        assertEquals(200, shadowOf(form).getResultCode());
        shadowOf(list).receiveResult(formRequest, 200, null);
        Ui.await("the new address in the list", () -> Ui.texts(list.findViewById(R.id.address_recyclerview)).contains("李四"));
        JsonObject saved = Session.get("good/address/getDefaultAddress", token).getAsJsonObject("data");
        assertEquals("广东省 深圳市 南山区", saved.get("province").getAsString());
    }

    @Test
    public void editSetDefaultAndDeleteAddresses() {
        token = Session.loginDemo();
        // The demo account already has one address; a second one, not marked default, is added
        // through the API.
        addAddressByHand("王五", "上海市 上海市 徐汇区");
        AddressListActivity list = open(AddressListActivity.class, "unused", "");
        RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        Ui.await("both addresses", () -> Ui.texts(rows).contains("王五") && Ui.texts(rows).contains("张三"));

        View second = rows.getChildAt(1);
        // Setting the second row as default is checked on the server first; the reload then lists
        // the new default in the first row.
        Ui.tap(second.findViewById(R.id.tv_setdefaultAdd));
        Ui.await("the new default", () -> "王五".equals(Session.get("good/address/getDefaultAddress", token)
                .getAsJsonObject("data").get("contacts").getAsString()));

        Ui.await("the list reloaded", () -> rows.getChildCount() == 2 && Ui.texts(rows.getChildAt(0)).contains("王五"));
        // The edit form opens filled with the default address and its default box checked.
        Ui.tap(rows.getChildAt(0).findViewById(R.id.tv_address_edit));
        AddressActivity edit = Ui.next(list);
        Ui.await("the form filled", () -> text(edit, R.id.tv_add_province).equals("上海市 上海市 徐汇区"));
        assertEquals("编辑收件人", text(edit, R.id.tv_title));
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_setDefault)).isChecked());

        // Deleting the other address (now in the second row) after confirming leaves one row, and
        // the server's total is 1.
        Ui.tap(rows.getChildAt(1).findViewById(R.id.tv_address_delete));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
        Ui.await("the deleted address gone", () -> Ui.texts(rows).contains("王五") && !Ui.texts(rows).contains("张三"));
        assertEquals(1, Session.get("good/address/myList", token).getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void elevenAddressesListAsElevenRows() {
        token = Session.loginDemo();
        // One existing address plus ten added makes 11 rows; the adapter counts one more item for
        // the load-more footer, hence 12.
        for (int i = 1; i <= 10; i++) {
            addAddressByHand("收件人" + i, "上海市 上海市 徐汇区");
        }
        AddressListActivity list = open(AddressListActivity.class, "unused", "");
        RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        Ui.await("the addresses", () -> rows.getAdapter().getItemCount() >= 12);
        // Scrolling to the last position and settling makes the last added row be laid out, so its
        // text can be found.
        rows.scrollToPosition(11);
        Ui.settle();
        assertEquals("11 rows and the load-more footer", 12, rows.getAdapter().getItemCount());
        assertTrue(Ui.texts(rows).contains("收件人10"));
    }

    private void addAddressByHand(String contacts, String province) {
        // Seeds an address through the API with a fixed mobile and isDefault "0"; code 0 means it
        // was saved.
        assertEquals(0, Session.post("good/address/save", token, "{\"contacts\":\"" + contacts + "\",\"mobile\":\"13800138000\",\"province\":\""
                + province + "\",\"detailed\":\"1 号\",\"isDefault\":\"0\"}").get("code").getAsInt());
    }

    // ---------------------------------------------------------------- order and pay

    @Test
    public void orderWithBadgesCreatesAnUnpaidOrderAndOpensItsDetail() {
        token = Session.loginDemo();
        SubmitOrderActivity form = open(SubmitOrderActivity.class, "goodId", "g3");
        // Waits for both the good and the default address to fill the form. For this good the
        // Alipay option is hidden, so WeChat is chosen.
        Ui.await("the good and the address", () -> text(form, R.id.tv_order_title).equals("竹纤维毛巾")
                && text(form, R.id.tv_order_name_mobile).startsWith("张三"));
        assertEquals("￥34.90", text(form, R.id.tv_submit_total));
        assertEquals("可用5徽章", text(form, R.id.tv_badge_info));
        assertEquals(View.GONE, form.findViewById(R.id.rb_alipay).getVisibility());
        Ui.tap(form.findViewById(R.id.rb_wechat));

        // The first option in the badge dialog gives a ¥2.00 discount, so the total goes from
        // 34.90 to 32.90.
        Ui.tap(form.findViewById(R.id.tv_badge_info));
        Ui.tap(((ViewGroup) Ui.dialog().findViewById(R.id.amview)).getChildAt(0));
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_agree));
        assertEquals("-￥2.00", text(form, R.id.tv_badge_info));
        assertEquals("￥32.90", text(form, R.id.tv_submit_total));

        // The test payment answer is still unpaid here, so an error dialog appears, the form
        // finishes and the order detail opens. The server then holds the order as unpaid (status
        // 0) at 32.9, with the user's badge balance at 16.
        Ui.tapAfterPause(form.findViewById(R.id.bt_order_submit));
        Ui.await("the payment answer", form::isFinishing);
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("✗ 支付出错"));
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject order = Session.get("good/order/getOrderInfo/" + detail.getStringExtra("orderId"), token).getAsJsonObject("data");
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals(32.9, order.get("orderActuallyPrice").getAsDouble(), 0.001);
        assertEquals(16, Session.get("sys/user/mobile/info", token).getAsJsonObject("data").get("badge").getAsInt());
    }

    @Test
    public void paidPaymentOpensTheOrderAsPaid() {
        // Switched to paid before the form opens, so submitting shows the success dialog; tearDown
        // switches it back.
        WXPayForTests.answerPaid(true);
        token = Session.loginDemo();
        SubmitOrderActivity form = open(SubmitOrderActivity.class, "goodId", "g4");
        Ui.await("the form", () -> text(form, R.id.tv_order_name_mobile).startsWith("张三") && text(form, R.id.tv_order_title).equals("保温杯"));
        Ui.tapAfterPause(form.findViewById(R.id.bt_order_submit));
        Ui.await("the payment answer", form::isFinishing);
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("✓ 支付成功"));
    }

    @Test
    public void orderFormWithoutAnAddressRefusesThenTakesOneFromTheList() {
        loginFriend2();
        SubmitOrderActivity form = open(SubmitOrderActivity.class, "goodId", "g1");
        // Without an address the form shows the add-address prompt, and submitting is refused with
        // a toast.
        Ui.await("the empty address", () -> text(form, R.id.tv_order_detail).equals("下单前请先添加地址"));
        Ui.tap(form.findViewById(R.id.bt_order_submit));
        assertEquals("请先添加地址!", Ui.toast());

        addAddressByHand("赵六", "北京市 北京市 朝阳区");
        Ui.tap(form.findViewById(R.id.tv_order_address));
        // Tapping the address opens the list as a chooser. Tapping a row finishes it with result
        // code 555 and an intent that, delivered back to the form, fills in the chosen name,
        // mobile and region.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        AddressListActivity list = Ui.start(chooser);
        RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        Ui.await("the address", () -> Ui.texts(rows).contains("赵六"));
        Ui.tap(rows.getChildAt(0));
        assertEquals(555, shadowOf(list).getResultCode());

        shadowOf(form).receiveResult(chooser, 555, shadowOf(list).getResultIntent());
        Ui.await("the chosen address", () -> text(form, R.id.tv_order_name_mobile).startsWith("赵六"));
        assertEquals("北京市 北京市 朝阳区", text(form, R.id.tv_order_province));
    }

    @Test
    public void alipayOrderIsLeftUnpaid() {
        token = Session.loginDemo();
        SubmitOrderActivity form = open(SubmitOrderActivity.class, "goodId", "g1");
        Ui.await("the form", () -> text(form, R.id.tv_order_name_mobile).startsWith("张三") && text(form, R.id.tv_order_title).equals("坚果礼盒"));
        // Choosing Alipay still creates the order but reports a failed payment. The server then
        // lists two unpaid orders for the account.
        Ui.tap(form.findViewById(R.id.rb_alipay));
        Ui.tapAfterPause(form.findViewById(R.id.bt_order_submit));
        Ui.await("the payment answer", form::isFinishing);
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("✗ 支付失败"));
        JsonArray unpaid = Session.get("good/order/myList?orderStatus=0", token).getAsJsonObject("data").getAsJsonArray("records");
        assertEquals(2, unpaid.size());
    }
}
