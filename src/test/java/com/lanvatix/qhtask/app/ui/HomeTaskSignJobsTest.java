/*
 * Robolectric tests for the home list, the task and order screens, and both sign-in screens, each
 * run against the server that Backend provides. Each test hosts a fragment or starts an activity
 * through Ui, acts on its views, and polls with Ui.await until the text or state it expects
 * appears. setUp creates the server and the shared preferences before every test, and tearDown
 * closes whatever Ui opened. Tests that need a user either call Session.loginDemo or put a token
 * from Backend.login into the "TOKEN" preference before opening the screen. Session.get calls the
 * server directly, both to pick order ids and to check what a screen saved.
 */
package com.lanvatix.qhtask.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.ui.fragment.CalendarSignFragment;
import com.lanvatix.qhtask.app.ui.fragment.HomeFragment;
import com.lanvatix.qhtask.app.ui.fragment.SignFragment;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.lanvatix.qhtask.app.ui.main.OrderDetailActivity;
import com.lanvatix.qhtask.app.ui.main.TaskDetailActivity;
import com.lanvatix.qhtask.app.widget.SignDayView;
import com.lanvatix.qhtask.testing.Backend;
import com.lanvatix.qhtask.testing.Session;
import com.lanvatix.qhtask.testing.Ui;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeTaskSignJobsTest {
    /**
     * Set again before every test; the ad tests change its signNeedAdvertiserCount before the
     * screen is hosted.
     */
    private StandInBackend server;
    /**
     * The same preference store the screens use, so tests can seed tokens and ad settings and read
     * the token back for Session.get calls.
     */
    private AppSetting setting;

    @Before
    public void setUp() {
        server = Backend.fresh();
        setting = AppSetting.Initial(RuntimeEnvironment.getApplication());
        // Stored before every test so each screen starts with the same "adsign" value.
        setting.setStringPreferences("adsign", "900000003");
    }

    @After
    public void tearDown() {
        // Runs after every test, even one that fails, so activities and dialogs opened through Ui
        // do not carry over into the next test.
        Ui.closeAll();
    }

    /**
     * Starts the given activity with a single string extra, such as "TaskChildId" or "orderId",
     * which are the only keys these tests pass.
     */
    private static <A extends Activity> A open(Class<A> type, String key, String value) {
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
    }

    private static RecyclerView.Adapter<?> adapterOf(View list) {
        // Throws ClassCastException if the view is not a RecyclerView; callers pass only the
        // xrecyclerview list.
        return ((RecyclerView) list).getAdapter();
    }

    // ---------------------------------------------------------------- home

    @Test
    public void homeLoadsBannersAndPagesTheTasks() {
        Fragment home = Ui.host(HomeFragment.newInstance());
        RecyclerView tasks = home.getView().findViewById(R.id.xrecyclerview);
        // The first page gives 11 items, and the banner must by then have two children.
        Ui.await("the first page", () -> adapterOf(tasks).getItemCount() == 11);
        assertEquals(2, ((ViewGroup) home.getView().findViewById(R.id.home_banner)).getChildCount());

        // Scrolling to the last item is what the test relies on to request the next page, which
        // raises the count from 11 to 13.
        tasks.scrollToPosition(adapterOf(tasks).getItemCount() - 1);
        Ui.await("the second page", () -> adapterOf(tasks).getItemCount() == 13);
        tasks.scrollToPosition(12);
        // After the second page, scrolling to index 12 brings the footer into view, and it must
        // show its last-page text.
        Ui.await("the footer's last-page text", () -> Ui.texts(tasks).contains("没有更多了"));

        ((cn.droidlover.xrecyclerview.XRecyclerView) tasks).onRefresh();
        // A pull-to-refresh triggered in code must reload from page 1, bringing the count back to
        // 11 rather than adding to 13.
        Ui.await("page 1 again", () -> adapterOf(tasks).getItemCount() == 11);
    }

    @Test
    public void failedHomeListShowsTheEmptyViewWhichRetries() {
        // The server is stopped before the fragment is hosted, so the first list request fails and
        // the empty view shows.
        Backend.stop();
        Fragment home = Ui.host(HomeFragment.newInstance());
        Ui.await("the empty view", () -> Ui.texts(home.getView()).contains("暂无数据，点击重试"));

        Backend.start();
        // The server is started again before the tap, so the retry that tapping the empty view
        // starts can succeed.
        Ui.tap(Ui.withText(home.getView(), "暂无数据，点击重试"));
        RecyclerView tasks = home.getView().findViewById(R.id.xrecyclerview);
        // Waits for items and for the text that only appears once the loaded tasks are shown.
        Ui.await("the tasks", () -> adapterOf(tasks).getItemCount() > 0 && Ui.texts(home.getView()).contains("关注公众号"));
    }

    @Test
    public void homeTaskTapWhileLoggedOutAsksToLogIn() {
        Fragment home = Ui.host(HomeFragment.newInstance());
        RecyclerView tasks = home.getView().findViewById(R.id.xrecyclerview);
        Ui.await("the tasks", () -> adapterOf(tasks).getItemCount() > 0);
        // No login has happened in this test, so tapping a task must only show a toast and start
        // no activity.
        Ui.tap(tasks.getChildAt(0));
        assertEquals("请登录后查看", Ui.toast());
        assertEquals(null, shadowOf(home.getActivity()).getNextStartedActivity());
    }

    @Test
    public void bannerTapsOpenTheirPages() {
        Fragment home = Ui.host(HomeFragment.newInstance());
        ViewGroup banner = home.getView().findViewById(R.id.home_banner);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        // The pager's adapter and pages come in asynchronously, so the test waits for both before
        // tapping.
        Ui.await("the banners", () -> pager.getAdapter() != null && pager.getChildCount() > 0);

        Ui.tap(pager.getChildAt(0));
        assertTrue(shadowOf(home.getActivity()).getNextStartedActivity().getStringExtra("URL")
                .endsWith("advertiser/home/mobile/bannerBodyPage/b1"));
        // Switches pages without animation, then settles the UI so that child 1 can be tapped; the
        // second banner's URL is different from the first.
        pager.setCurrentItem(1, false);
        Ui.settle();
        Ui.tap(pager.getChildAt(1));
        assertTrue(shadowOf(home.getActivity()).getNextStartedActivity().getStringExtra("URL")
                .endsWith("agreement/app/detail/change"));
    }

    // ---------------------------------------------------------------- tasks

    @Test
    public void claimATaskWithNoCapThenItsButtonGoesToTheOrder() {
        Session.loginDemo();
        TaskDetailActivity detail = open(TaskDetailActivity.class, "TaskChildId", "t7");
        Button claim = detail.findViewById(R.id.task_get);
        // The claim button's text starts with the claim label only after the task has loaded.
        Ui.await("the task", () -> claim.getText().toString().startsWith("领 取（"));
        // Task t7 has no cap and no claims yet; the enabled check below depends on both.
        assertEquals("领取上限：不限，已领取：0", ((TextView) detail.findViewById(R.id.task_applynum)).getText().toString());
        assertTrue("a task with no cap and no claims can be claimed", claim.isEnabled());

        Ui.tapAfterPause(claim);
        // After a successful claim, the same button changes to the submit label, and tapping it
        // opens OrderDetailActivity.
        Ui.await("the claim", () -> "去提交".contentEquals(claim.getText()));
        assertEquals("任务申领成功,请去订单中心提交截图", Ui.toast());
        Ui.tap(claim);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void fullOrClaimedTasksShowWhyAndClaimedOnesShowTheirStatus() {
        Session.loginDemo();
        TaskDetailActivity failed = open(TaskDetailActivity.class, "TaskChildId", "t6");
        Button button = failed.findViewById(R.id.task_get);
        // Task t6 is one the demo account already claimed, so its button shows its review status
        // rather than the claim label.
        Ui.await("the claimed task", () -> "审核失败,去查看".contentEquals(button.getText()));

        TaskDetailActivity full = open(TaskDetailActivity.class, "TaskChildId", "t3");
        Button claim = full.findViewById(R.id.task_get);
        Ui.await("the task", () -> claim.getText().toString().startsWith("领 取（"));
        // The demo account claims t3 so that a second account afterwards sees it at its cap.
        Ui.tapAfterPause(claim);
        Ui.await("the claim", () -> "去提交".contentEquals(claim.getText()));

        String other = Backend.login("13900139001", Backend.DEMO_PASSWORD);
        // Switching the stored token makes the next screen load t3 as the other account, whose
        // button must be disabled.
        setting.setStringPreferences("TOKEN", other);
        TaskDetailActivity late = open(TaskDetailActivity.class, "TaskChildId", "t3");
        Button lateClaim = late.findViewById(R.id.task_get);
        Ui.await("the full task", () -> lateClaim.getText().toString().startsWith("领 取（"));
        assertFalse("a task at its cap cannot be claimed", lateClaim.isEnabled());
    }

    @Test
    public void submitATaskOrderWithAnUploadedScreenshot() throws IOException {
        Session.loginDemo();
        // Camera and storage permissions are granted up front so the picture-choice dialog can go
        // straight to the gallery intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String orderId = pendingTaskOrder();
        OrderDetailActivity order = open(OrderDetailActivity.class, "orderId", orderId);
        Ui.await("the order", () -> ((TextView) order.findViewById(R.id.task_child_title)).length() > 0);

        // Submitting before any screenshot is uploaded must only show the upload-required toast.
        Ui.tap(order.findViewById(R.id.task_get));
        assertEquals("请上传截图", Ui.toast());
        Ui.tap(order.findViewById(R.id.upload_pic));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "从相册选择"));
        Intent pick = shadowOf(order).getNextStartedActivity();
        // Stands in for the gallery app by returning the file from picture() as the result of the
        // intent the screen started.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Ui.await("the upload", () -> "上传成功".equals(Ui.toast()));

        ((EditText) order.findViewById(R.id.et_orderRemark)).setText("已完成");
        Ui.tap(order.findViewById(R.id.task_get));
        // Success is seen when the activity finishes; the status and remark are then read back
        // from the server with the same token.
        Ui.await("the submit", order::isFinishing);
        assertEquals("提交成功", Ui.toast());
        JsonObject saved = Session.get("task/order/mobile/myTaskInfo/" + orderId, setting.getStringPreferences("TOKEN")).getAsJsonObject("data");
        // The submitted order must now have orderStatus 1, the status that
        // submittedTaskOrderIsReadOnly lists.
        assertEquals(1, saved.get("orderStatus").getAsInt());
        assertEquals("已完成", saved.get("orderRemark").getAsString());
    }

    @Test
    public void submittedTaskOrderIsReadOnly() {
        Session.loginDemo();
        String token = setting.getStringPreferences("TOKEN");
        // Takes the first order with orderStatus 1; get(0) throws if the list is empty.
        String submitted = Session.get("task/order/mobile/myTaskList?orderStatus=1", token)
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("orderId").getAsString();
        OrderDetailActivity order = open(OrderDetailActivity.class, "orderId", submitted);
        // The submit button is GONE on a submitted order, and the remark field is disabled and
        // shows the saved remark.
        Ui.await("the order", () -> order.findViewById(R.id.task_get).getVisibility() == View.GONE);
        assertFalse(order.findViewById(R.id.et_orderRemark).isEnabled());
        assertEquals("已完成评价", ((EditText) order.findViewById(R.id.et_orderRemark)).getText().toString());
    }

    private String pendingTaskOrder() {
        // Takes the first order with orderStatus 0 (still to be submitted) for the demo account;
        // an empty list makes get(0) throw.
        return Session.get("task/order/mobile/myTaskList?orderStatus=0", setting.getStringPreferences("TOKEN"))
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("orderId").getAsString();
    }

    private static File picture() throws IOException {
        // Writes an 8×8 PNG into the app cache; try-with-resources closes the stream before the
        // file is handed to the screen.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---------------------------------------------------------------- sign-in

    private static SignDayView day(Fragment sign, int id) {
        // Looks up one day of the seven-day strip by id on the sign fragment's view.
        return sign.getView().findViewById(id);
    }

    @Test
    public void signInWithoutAdsSignsAtOnceAndLightsTheStrip() {
        Session.loginDemo();
        Fragment sign = Ui.host(SignFragment.newInstance());
        TextView streak = sign.getView().findViewById(R.id.tv_already_sign);
        Ui.await("the sign info", () -> "您已经连续签到3天".contentEquals(streak.getText()));
        assertTrue(((TextView) sign.getView().findViewById(R.id.tv_sign_rules)).getText().toString().startsWith("1. 每天可签到一次"));
        // Before signing, the strip is lit up to day 3 to match the three-day streak, and day 4 is
        // still off.
        assertTrue(day(sign, R.id.sd_day3).isSelected());
        assertFalse(day(sign, R.id.sd_day4).isSelected());

        Ui.tapAfterPause(sign.getView().findViewById(R.id.btn_sign));
        Ui.await("the sign", () -> "您已经连续签到4天".contentEquals(streak.getText()));
        assertTrue(day(sign, R.id.sd_day4).isSelected());
        // After signing, the streak reaches 4, day 4 lights up, and the badge count line updates;
        // the button then turns off for the day.
        assertEquals("当前拥有：22徽章", ((TextView) sign.getView().findViewById(R.id.tv_already_sign_hint)).getText().toString());
        Ui.await("the button to close for today", () -> !sign.getView().findViewById(R.id.btn_sign).isEnabled());
    }

    @Test
    public void signInThatNeedsAdsPlaysThemUntilTheSignCompletes() {
        // The server's required ad count and the local ignore_ad_num are both set to 2 before
        // login and hosting, so the fragment sees them when it first loads.
        server.signNeedAdvertiserCount = 2;
        setting.setIntPreferences("ignore_ad_num", 2);
        Session.loginDemo();
        Fragment sign = Ui.host(SignFragment.newInstance());
        TextView streak = sign.getView().findViewById(R.id.tv_already_sign);
        Ui.await("the sign info", () -> "您已经连续签到3天".contentEquals(streak.getText()));
        // With these settings, the fragment must store "[1]" under index_ads once the sign info
        // has loaded.
        assertEquals("of two ads only the second can be ignored", "[1]", setting.getStringPreferences("index_ads"));

        // Expected remaining-ad count in the dialog for each of three taps. Trace: ad 0 expects 2
        // and an in-progress toast, ad 1 expects 1 and in-progress, and ad 2 expects 1 and the
        // completion toast.
        int[] left = {2, 1, 1};
        for (int ad = 0; ad < left.length; ad++) {
            Ui.tapAfterPause(sign.getView().findViewById(R.id.btn_sign));
            String needed = "您还需要完成" + left[ad] + "次广告的观看！";
            Ui.await("the ad dialog", () -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.dialog_agree) != null
                    && needed.contentEquals(((TextView) Ui.dialog().findViewById(R.id.text_info)).getText()));
            // Clears the toasts shown so far, so that an identical in-progress toast from the
            // round before cannot satisfy this round's await.
            ShadowToast.reset();
            Ui.tap(Ui.dialog().findViewById(R.id.dialog_agree));
            String expected = ad < 2 ? "签到进行中，还需要继续完成广告观看" : "签到完成";
            Ui.await("the ad and the sign", () -> expected.equals(Ui.toast()));
        }
        Ui.await("the new streak", () -> "您已经连续签到4天".contentEquals(streak.getText()));
    }

    @Test
    public void loggedOutSignOpensLogin() {
        Fragment sign = Ui.host(SignFragment.newInstance());
        // Logged out, the streak line shows a login prompt, and tapping sign starts LoginBActivity
        // instead of signing.
        assertEquals("登陆后查看签到天数", ((TextView) sign.getView().findViewById(R.id.tv_already_sign)).getText().toString());
        Ui.tap(sign.getView().findViewById(R.id.btn_sign));
        assertEquals(LoginBActivity.class.getName(), shadowOf(sign.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardCodeSignsOnceAndWrongCodesAreRefused() {
        Session.loginDemo();
        Fragment sign = Ui.host(SignFragment.newInstance());
        // Any streak text beginning with the logged-in prefix shows that the sign info has loaded;
        // the exact count does not matter here.
        Ui.await("the sign info", () -> ((TextView) sign.getView().findViewById(R.id.tv_already_sign)).getText().toString().startsWith("您已经"));

        Ui.tapAfterPause(sign.getView().findViewById(R.id.btn_sign_code));
        EditText code = Ui.dialog().findViewById(R.id.det_sign_code);
        code.setText("SHORT");
        // The short code gets its toast without any wait, while the code of valid length that
        // follows is refused only after the server replies.
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_sign));
        assertEquals("卡密错误，请检查后再试", Ui.toast());
        code.setText("0000000000000000");
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_sign));
        Ui.await("the unknown card", () -> "卡密无效".equals(Ui.toast()));

        Ui.tapAfterPause(sign.getView().findViewById(R.id.btn_sign_code));
        ((EditText) Ui.dialog().findViewById(R.id.det_sign_code)).setText("A1B2C3D4E5F6G7H8");
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_sign));
        Ui.await("the card sign", () -> "兑换码签到成功".equals(Ui.toast()));
        // The server's sign query must report true for this account once the code has been
        // accepted.
        assertTrue(Session.get("sign/manager/query", setting.getStringPreferences("TOKEN")).get("data").getAsBoolean());
    }

    @Test
    public void extraRewardAfterAFullWeekIsClaimedOnce() {
        // Uses the second account, whose streak starts at 6 days, and seeds USER_INFO with a badge
        // value before hosting.
        setting.setStringPreferences("TOKEN", Backend.login("13900139001", Backend.DEMO_PASSWORD));
        setting.setStringPreferences("USER_INFO", "{\"badge\":8}");
        Fragment sign = Ui.host(SignFragment.newInstance());
        Button extra = sign.getView().findViewById(R.id.btn_sign_extra);
        TextView streak = sign.getView().findViewById(R.id.tv_already_sign);
        Ui.await("the sign info", () -> "您已经连续签到6天".contentEquals(streak.getText()));
        assertFalse(extra.isEnabled());

        Ui.tapAfterPause(sign.getView().findViewById(R.id.btn_sign));
        // Signing on the seventh day is what enables the extra-reward button.
        Ui.await("the seventh day", () -> extra.isEnabled());
        assertTrue(day(sign, R.id.sd_day7).isSelected());
        Ui.tapAfterPause(extra);
        // After the claim, the button shows the claimed label and stays disabled, so the reward
        // cannot be taken twice.
        Ui.await("the reward", () -> "已领取".contentEquals(extra.getText()));
        assertEquals("领取成功", Ui.toast());
        assertFalse(extra.isEnabled());
    }

    @Test
    public void calendarSignMarksTheMonthsSignDaysAndPagesMonths() {
        Session.loginDemo();
        Fragment sign = Ui.host(CalendarSignFragment.newInstance());
        TextView days = sign.getView().findViewById(R.id.tv_sign_signday);
        Ui.await("the sign info", () -> "签到天数(3)".contentEquals(days.getText()));
        View grid = sign.getView().findViewById(R.id.month_calendar);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar now = Calendar.getInstance();
        String mark = yesterday.get(Calendar.DAY_OF_MONTH) + "\n签";
        // The check for yesterday's mark runs only when yesterday falls in the current month. On
        // the 1st, yesterday belongs to the month before, which the grid does not show yet.
        if (yesterday.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            Ui.await("the month's marks", () -> Ui.texts(grid).contains(mark));
        }

        Ui.tapAfterPause(sign.getView().findViewById(R.id.btn_sign));
        Ui.await("the sign", () -> "签到天数(4)".contentEquals(days.getText()));

        Ui.tap(Ui.withText(grid, "‹"));
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based, hence the +1. In January, for example, previous is
        // December of the year before, and MONTH 11 gives "12月".
        String title = previous.get(Calendar.YEAR) + "年" + (previous.get(Calendar.MONTH) + 1) + "月";
        assertEquals(title, ((TextView) sign.getView().findViewById(R.id.tv_title)).getText().toString());
        String today = now.get(Calendar.DAY_OF_MONTH) + "\n签";
        // Today's mark must be missing from the previous month's grid and come back after paging
        // forward with "›".
        Ui.await("that month's marks", () -> Ui.texts(grid).contains(title) && !Ui.texts(grid).contains(today));
        Ui.tap(Ui.withText(grid, "›"));
        Ui.await("today marked", () -> Ui.texts(grid).contains(today));

        Ui.tap(sign.getView().findViewById(R.id.btn_sign_change));
        // The change-rules button opens a page whose URL ends with the same path as the second
        // banner.
        assertTrue(shadowOf(sign.getActivity()).getNextStartedActivity().getStringExtra("URL").endsWith("agreement/app/detail/change"));
    }

    @Test
    public void calendarSignWithOneAdSignsAfterIt() {
        server.signNeedAdvertiserCount = 1;
        // Server and preference are both set to one ad, so a single confirmation in the ad dialog
        // must be enough to raise the count from 3 to 4.
        setting.setIntPreferences("ignore_ad_num", 1);
        Session.loginDemo();
        Fragment sign = Ui.host(CalendarSignFragment.newInstance());
        TextView days = sign.getView().findViewById(R.id.tv_sign_signday);
        Ui.await("the sign info", () -> "签到天数(3)".contentEquals(days.getText()));

        Ui.tapAfterPause(sign.getView().findViewById(R.id.btn_sign));
        Ui.await("the ad dialog", () -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.dialog_agree) != null);
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_agree));
        Ui.await("the sign", () -> "签到天数(4)".contentEquals(days.getText()));
    }
}
