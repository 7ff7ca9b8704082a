/*
 * Robolectric tests of the user's own tab (MineFragment) and the screens its entries open, run
 * against the test backend from the testing package. Each test resets that backend and gets the
 * app's AppSetting store, then logs in either the demo account through Session.loginDemo or a
 * second account through loginFriend2, both of which leave a token and user info in the
 * preferences the app reads. Screens are hosted or started through Ui helpers. A tap is checked by
 * reading the next started intent from the Robolectric shadow, and asynchronous loads are waited
 * on with Ui.await polling a condition. tearDown hands cleanup of opened screens to Ui.closeAll.
 */
package com.lanvatix.qhtask.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.ui.fragment.MineFragment;
import com.lanvatix.qhtask.app.ui.main.ClipImageActivity;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.lanvatix.qhtask.app.ui.main.MyAwardActivity;
import com.lanvatix.qhtask.app.ui.main.MyGroupActivity;
import com.lanvatix.qhtask.app.ui.main.MyNoticeActivity;
import com.lanvatix.qhtask.app.ui.main.MyOrderActivity;
import com.lanvatix.qhtask.app.ui.main.NoticeDetailActivity;
import com.lanvatix.qhtask.app.ui.main.OrderDetailActivity;
import com.lanvatix.qhtask.app.ui.main.SettingActivity;
import com.lanvatix.qhtask.app.ui.shop.ShopOrderActivity;
import com.lanvatix.qhtask.app.widget.TextViewWithPoint;
import com.lanvatix.qhtask.testing.Backend;
import com.lanvatix.qhtask.testing.Session;
import com.lanvatix.qhtask.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The same preference store the app reads: tests write TOKEN and USER_INFO into it to act as a
     * logged-in user, and read USER_INFO back to see what the app saved after an upload.
     */
    private AppSetting setting;

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the backend's starting data; the
        // upload-refusal test also calls it mid-flow.
        Backend.fresh();
        setting = AppSetting.Initial(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Returns the class name of whatever activity the tap started, or null if none.
     * getNextStartedActivity consumes the intent, so each call in a loop sees only the intent from
     * its own tap.
     */
    private static String opened(Fragment mine, int entry) {
        Ui.tap(mine.getView().findViewById(entry));
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        // Returning null rather than dereferencing lets assertEquals report "null" as the started
        // class instead of failing with a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Starts the screen with a bare intent and no extras; screens that need extras are started
     * through Ui.start directly.
     */
    private static <A extends Activity> A open(Class<A> type) {
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Logs in the second seeded account, which has no nickname, no invitation and no badge records
     * or orders. TOKEN must be written first because the user-info request reads the token back
     * from preferences. USER_INFO is stored as the JSON text of the response's "data" object.
     */
    private void loginFriend2() {
        setting.setStringPreferences("TOKEN", Backend.login("13900139002", Backend.DEMO_PASSWORD));
        setting.setStringPreferences("USER_INFO", Session.get("sys/user/mobile/info", setting.getStringPreferences("TOKEN")).get("data").toString());
    }

    // ---------------------------------------------------------------- header

    @Test
    public void loggedOutMineShowsTheLoginHeaderAndSendsEntriesToLogin() {
        // No test logged in here, so the logged-out header is shown and the logged-in one is gone.
        Fragment mine = Ui.host(new MineFragment());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.rl_login_in).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.rl_is_login).getVisibility());
        // Nine entries, including the avatar and the task and shop order shortcuts, all redirect
        // to the login screen when nobody is logged in.
        for (int entry : new int[]{R.id.tv_my_order, R.id.tv_my_award, R.id.tv_my_group, R.id.tv_my_invitation,
                R.id.tv_my_kf, R.id.tv_my_editinfo, R.id.tv_order_all, R.id.tv_submit, R.id.iv_head}) {
            assertEquals(LoginBActivity.class.getName(), opened(mine, entry));
        }
        // Notices and settings are the two entries that open their own page without a login.
        assertEquals(MyNoticeActivity.class.getName(), opened(mine, R.id.tv_my_notice));
        assertEquals(SettingActivity.class.getName(), opened(mine, R.id.tv_my_setting));
    }

    @Test
    public void loggedInHeaderShowsTheUserAndRefreshesOnReturn() {
        // The token is kept so signToday can call the sign-in API as the same user the fragment
        // shows.
        String token = Session.loginDemo();
        Fragment mine = Ui.host(new MineFragment());
        TextView badges = mine.getView().findViewById(R.id.tv_isOrgan);
        // The header is filled asynchronously, so the test waits for the demo account's badge
        // count of 20 before checking the other header fields.
        Ui.await("the header", () -> "20徽章".contentEquals(badges.getText()));
        assertEquals("演示用户", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("未实名", ((TextViewWithPoint) mine.getView().findViewById(R.id.tv_my_editinfo)).getStatusText());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_my_invitation).getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.task_order_container).getVisibility());

        // Signing in through the API moves the count from 20 to 22. Seeing 22 after leaving and
        // returning proves the fragment reloads user info when it is shown again, not only when it
        // is created.
        signToday(token);
        Ui.leaveAndReturn(mine.getActivity());
        Ui.await("the refreshed badge count", () -> "22徽章".contentEquals(badges.getText()));
    }

    private static void signToday(String token) {
        // A "code" of 0 is the backend's success value; anything else fails the test here rather
        // than later at the badge wait.
        assertEquals(0, Session.post("sign/manager/sign", token, "{}").get("code").getAsInt());
    }

    @Test
    public void userWithoutNameOrInvitationSeesTheirHeaderSo() {
        loginFriend2();
        Fragment mine = Ui.host(new MineFragment());
        TextView name = mine.getView().findViewById(R.id.tv_name);
        // The second account has no nickname, so the header shows the placeholder text, and
        // without an invitation the invitation entry is hidden.
        Ui.await("the header", () -> "未设置昵称".contentEquals(name.getText()));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tv_my_invitation).getVisibility());
    }

    // ---------------------------------------------------------------- avatar

    @Test
    public void newAvatarIsCroppedUploadedAndShown() throws IOException {
        Session.loginDemo();
        // Granting the permissions up front avoids the system prompt. The app still shows its own
        // explanation dialog first, which is checked and dismissed with OK before the photo-source
        // chooser appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment mine = Ui.host(new MineFragment());
        Activity host = mine.getActivity();
        Ui.tap(mine.getView().findViewById(R.id.iv_head));
        assertEquals("即将请求相机/相册权限，用来读取照片并上传头像使用!",
                ((TextView) Ui.dialog().findViewById(R.id.tv_requestCamera_info)).getText().toString());
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_ok));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "从相册选择"));

        // The chooser's gallery option started a picker; a 60×40 image is handed back as its
        // result, and the fragment reacts by starting the crop screen.
        Intent gallery = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(60, 40))));
        Intent crop = shadowOf(host).getNextStartedActivity();
        // The crop screen is run for real. Its output file must decode as a square bitmap, which
        // proves the 60×40 input was cropped to equal sides.
        ClipImageActivity clip = Ui.start(crop);
        Ui.tap(clip.findViewById(R.id.bt_clip_ok));
        Intent cropped = shadowOf(clip).getResultIntent();
        Bitmap square = android.graphics.BitmapFactory.decodeFile(cropped.getData().getPath());
        assertEquals(square.getWidth(), square.getHeight());

        // The crop result is delivered back for the same request intent, which triggers the
        // upload. The test then waits for the success toast and for USER_INFO to contain a photo
        // path.
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, cropped);
        Ui.await("the upload", () -> "上传成功".equals(Ui.toast()));
        Ui.await("the new photo in the user", () -> setting.getStringPreferences("USER_INFO").contains("sys/user/photo/"));
    }

    @Test
    public void avatarUploadRefusedByTheServerAsksToRetry() throws IOException {
        Session.loginDemo();
        // With the CAMERA preference already true, tapping the avatar goes straight to the source
        // chooser and skips the explanation dialog that the previous test had to dismiss.
        setting.setBooleanPreferences("CAMERA", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment mine = Ui.host(new MineFragment());
        Activity host = mine.getActivity();
        Ui.tap(mine.getView().findViewById(R.id.iv_head));
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "从相册选择"));
        Intent gallery = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(20, 20))));
        Intent crop = shadowOf(host).getNextStartedActivity();

        // Resetting the backend after the login but before the crop result makes the upload that
        // follows come back refused.
        Backend.fresh();
        // A fresh 20×20 file is delivered straight as the crop result, so the crop screen itself
        // is never run in this test.
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(20, 20))));
        Ui.await("the refusal", () -> "上传失败，请重试".equals(Ui.toast()));
    }

    /**
     * Writes a blank ARGB PNG of the given size to the cache directory. The file name depends only
     * on the width, so two calls with the same width write to the same file.
     */
    private static File picture(int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---------------------------------------------------------------- lists

    @Test
    public void taskOrderShortcutListsThatStatusAndOpensTheOrder() {
        Session.loginDemo();
        Fragment mine = Ui.host(new MineFragment());
        // The task-order "not submitted" shortcut passes orderStatus 0; the default of -9 makes a
        // missing extra fail the assertion instead of reading as 0.
        Ui.tap(mine.getView().findViewById(R.id.tv_submit));
        Intent intent = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("orderStatus", -9));
        MyOrderActivity orders = Ui.start(intent);
        RecyclerView list = orders.findViewById(R.id.xrecyclerview);
        // The screen title takes the status label, and the list is expected to include the demo
        // account's article-sharing task.
        Ui.await("the orders", () -> Ui.texts(list).contains("未提交"));
        assertEquals("未提交", text(orders, R.id.tv_title).getText().toString());
        assertTrue(Ui.texts(list).contains("分享文章"));

        // The first row's tap opens the order detail screen.
        Ui.tap(list.getChildAt(0));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyTaskOrderListSaysSo() {
        loginFriend2();
        // Started directly with orderStatus -1 for the second account, which has no task orders.
        // The empty result shows both a toast and a tap-to-retry empty view.
        MyOrderActivity orders = Ui.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("orderStatus", -1));
        Ui.await("the empty notice", () -> "暂无数据".equals(Ui.toast()));
        assertTrue(Ui.texts(orders.findViewById(R.id.contentLayout)).contains("暂无数据，点击重试"));
    }

    @Test
    public void badgeRecordsShowTheirSigns() {
        Session.loginDemo();
        MyAwardActivity awards = open(MyAwardActivity.class);
        View list = awards.findViewById(R.id.xrecyclerview);
        // Badge records carry a sign, and the demo data has both a spent amount (-2) and an earned
        // amount (+10).
        Ui.await("the records", () -> Ui.texts(list).contains("徽章：-2"));
        assertTrue(Ui.texts(list).contains("徽章：+10"));
        assertEquals("徽章记录", text(awards, R.id.tv_title).getText().toString());
    }

    @Test
    public void emptyBadgeRecordsSayNoData() {
        loginFriend2();
        open(MyAwardActivity.class);
        Ui.await("the empty notice", () -> "暂无数据".equals(Ui.toast()));
    }

    @Test
    public void noticesOpenWithoutLoginAndShowTheirText() {
        // The notices screen needs no login; tapping the first row opens its detail, and Ui.next
        // returns that started activity.
        MyNoticeActivity notices = open(MyNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.xrecyclerview);
        Ui.await("the notices", () -> Ui.texts(list).contains("签到规则调整"));
        Ui.tap(list.getChildAt(0));
        NoticeDetailActivity detail = Ui.next(notices);
        // The detail screen loads its title asynchronously, so the test waits for a non-empty
        // title before comparing title and body.
        Ui.await("the notice", () -> text(detail, R.id.notice_title).length() > 0);
        assertEquals("签到规则调整", text(detail, R.id.notice_title).getText().toString());
        assertEquals("自12月起，连续签到7天可额外领取奖励。", text(detail, R.id.notice_info).getText().toString());
    }

    @Test
    public void teamListsTheMembers() {
        Session.loginDemo();
        MyGroupActivity team = open(MyGroupActivity.class);
        View list = team.findViewById(R.id.xrecyclerview);
        Ui.await("the members", () -> Ui.texts(list).contains("好友甲"));
        assertTrue(Ui.texts(list).contains("已实名"));
        assertTrue(Ui.texts(list).contains("未实名"));
        assertTrue(Ui.texts(list).contains("徽章数：8"));
    }

    // ---------------------------------------------------------------- invitation, service, shop shortcuts

    @Test
    public void invitationShowsTheQrCodeAndCopiesLinkAndCode() {
        Session.loginDemo();
        Fragment mine = Ui.host(new MineFragment());
        // The invitation dialog appears after a load, so the test waits for it. The QR image is
        // cast to BitmapDrawable, so any other drawable type fails the test, and its bitmap must
        // be non-null.
        Ui.tapAfterPause(mine.getView().findViewById(R.id.tv_my_invitation));
        Ui.await("the invitation", () -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.iv_invitation) != null);
        ImageView qr = Ui.dialog().findViewById(R.id.iv_invitation);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        // Tapping the code copies the bare code. The copy-link button copies a URL ending in a
        // teamId query that carries the same code.
        Ui.tap(Ui.dialog().findViewById(R.id.tv_invitationCode));
        assertEquals("T10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_copy_url));
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("?teamId=T10001"));
    }

    @Test
    public void customerServiceOpensTheServicePage() {
        Session.loginDemo();
        Fragment mine = Ui.host(new MineFragment());
        Ui.tap(mine.getView().findViewById(R.id.tv_my_kf));
        // Customer service opens a page whose address is passed in the "URL" extra.
        assertTrue(shadowOf(mine.getActivity()).getNextStartedActivity().getStringExtra("URL").endsWith("agreement/app/detail/service"));
    }

    @Test
    public void shopOrderShortcutsOpenTheirStatus() {
        Session.loginDemo();
        Fragment mine = Ui.host(new MineFragment());
        // Parallel arrays: tapping entries[i] must open the shop order screen with statuses[i].
        // "All" maps to -1, and no shortcut maps to status 2.
        int[] entries = {R.id.tv_order_all, R.id.tv_pending, R.id.tv_purchased, R.id.tv_arrived, R.id.tv_rating, R.id.tv_refund};
        int[] statuses = {-1, 0, 1, 3, 4, 5};
        for (int i = 0; i < entries.length; i++) {
            Ui.tap(mine.getView().findViewById(entries[i]));
            Intent intent = shadowOf(mine.getActivity()).getNextStartedActivity();
            assertEquals(ShopOrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(statuses[i], intent.getIntExtra("orderStatus", -9));
        }
    }
}
