/*
 * Runs the account flows end to end on the real screens under Robolectric: first run with consent,
 * the splash, a forced update and the storage permission, then login by password and SMS,
 * registration, password reset and change, settings, profile and real-name verification. Tests
 * type into fields, tap through the Ui helpers and wait with Ui.await for replies that arrive
 * asynchronously. They then check toasts, started intents, the app's AppSetting preferences and
 * the backend's own state, which they also change through the server handle. Ui.closeAll runs
 * after each test.
 */
package com.lanvatix.qhtask.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.ui.main.AuthenticationActivity;
import com.lanvatix.qhtask.app.ui.main.EditInfoActivity;
import com.lanvatix.qhtask.app.ui.main.ForgetPasswordActivity;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.lanvatix.qhtask.app.ui.main.MainActivity;
import com.lanvatix.qhtask.app.ui.main.RegisterActivity;
import com.lanvatix.qhtask.app.ui.main.SettingActivity;
import com.lanvatix.qhtask.app.ui.shop.AddressListActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.TextViewWithPoint;
import com.lanvatix.qhtask.testing.Backend;
import com.lanvatix.qhtask.testing.Session;
import com.lanvatix.qhtask.testing.Ui;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The demo mobile number. The registration test expects the backend to refuse it as already
     * taken.
     */
    private static final String DEMO = Backend.DEMO_MOBILE;
    /**
     * Taken in setUp from Backend.fresh(). Tests use it to change server data such as the version
     * reply and parameters, and to read captcha texts and sent SMS codes.
     */
    private StandInBackend server;
    private AppSetting setting;

    @Before
    public void setUp() {
        server = Backend.fresh();
        setting = AppSetting.Initial(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Starts a screen directly by explicit intent. This skips the launcher flow, so a screen can
     * be tested without consent or login first.
     */
    private static <A extends Activity> A open(Class<A> type) {
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Sets the text directly. TextWatchers fire, but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The captcha text the server drew for the key the screen asked with. */
    private String captchaOf(Activity activity) {
        try {
            // The screen keeps the key it asked for the captcha image with in a private field
            // named captcha_key, so reflection is the only way to read it.
            java.lang.reflect.Field field = activity.getClass().getDeclaredField("captcha_key");
            field.setAccessible(true);
            // The image request is asynchronous, so the loop waits until the server has drawn a
            // captcha for the key. The field is read again on each check, so a key set after this
            // call starts is still found.
            Ui.await("the captcha image", () -> server.captchaText((String) field.get(activity)) != null);
            return server.captchaText((String) field.get(activity));
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }

    private LoginBActivity loginScreen() {
        return open(LoginBActivity.class);
    }

    // ---------------------------------------------------------------- first run

    @Test
    public void consentedUserGoesFromTheSplashAdToTheMainTabs() {
        // With consent and version "36" stored in advance, the test expects the welcome screen to
        // show no privacy dialog.
        setting.setBooleanPreferences("agree", true);
        setting.setStringPreferences("version", "36");
        Activity welcome = Ui.start(Ui.launcher());

        FrameLayout splash = welcome.findViewById(R.id.splash_container);
        Ui.await("the splash ad", () -> splash.getChildCount() > 0);
        assertNull(Ui.dialog());
        // The ad configuration reply must have been stored under "adinsert" by the time the splash
        // ad is shown.
        assertEquals("900000002", setting.getStringPreferences("adinsert"));
        // Moves the main looper's clock 4 seconds ahead, so the splash's delayed tasks run without
        // any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Ui.await("the version check, then the main tabs", welcome::isFinishing);
        // Ui.next returns the activity the welcome screen started, which must be the main tabs.
        assertTrue(Ui.next(welcome) instanceof MainActivity);
    }

    @Test
    public void privacyDialogLinksOpenTheTermsAndRefusingCloses() {
        Activity welcome = Ui.start(Ui.launcher());
        Ui.await("the privacy dialog", () -> Ui.dialog() != null);
        Dialog privacy = Ui.dialog();
        TextView info = privacy.findViewById(R.id.text_info);
        // The spans come back in text order. The test expects the first to open the user protocol
        // and the second the privacy policy, and calls onClick directly instead of simulating a
        // touch.
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class);

        links[0].onClick(info);
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second link's intent.
        assertTrue(shadowOf(welcome).getNextStartedActivity().getStringExtra("URL").endsWith("agreement/app/detail/protocol"));
        links[1].onClick(info);
        assertTrue(shadowOf(welcome).getNextStartedActivity().getStringExtra("URL").endsWith("agreement/app/detail/privatePolicy"));

        Ui.tap(privacy.findViewById(R.id.dialog_cancel));
        assertTrue(welcome.isFinishing());
        // Refusing must finish the screen and must not store "agree" as true.
        assertFalse(setting.getBooleanPreferences("agree"));
    }

    @Test
    public void newerForcedVersionDownloadsAndOffersInstall() {
        // Raises the server's versionCode to 99 so the app is offered a newer version.
        server.version().addProperty("versionCode", 99);
        // Storage permission is granted in advance, so the download can write without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active Wi-Fi connection to the app.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity welcome = Ui.start(Ui.launcher());

        Ui.await("the update dialog", () -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.update_now) != null);
        Dialog update = Ui.dialog();
        // The test expects the details area of the update dialog to be hidden.
        assertEquals(View.GONE, update.findViewById(R.id.details_dialog_ll).getVisibility());
        Button now = update.findViewById(R.id.update_now);
        String apk = server.version().get("downloadUrl").getAsString();
        // Points the download at a missing file, so the first attempt fails. The button must then
        // read "立即更新" (update now) and be enabled again. After the real URL is put back, the retry
        // must change it to "立即安装" (install now).
        server.version().addProperty("downloadUrl", "apk/version/download/gone.apk");
        Ui.tap(now);
        Ui.await("the failed download offered again", () -> "立即更新".contentEquals(now.getText()) && now.isEnabled());
        server.version().addProperty("downloadUrl", apk);
        Ui.tap(now);
        Ui.await("the download", () -> "立即安装".contentEquals(now.getText()));

        // The install intent must be ACTION_VIEW on a content URI whose authority is the app's
        // FileProvider.
        Intent install = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.lanvatix.qhtask.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void forcedUpdateKeepsAConsentedUserFromTheMainTabs() {
        setting.setBooleanPreferences("agree", true);
        setting.setStringPreferences("version", "36");
        server.version().addProperty("versionCode", 99);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity welcome = Ui.start(Ui.launcher());

        FrameLayout splash = welcome.findViewById(R.id.splash_container);
        Ui.await("the update dialog and the splash ad", () -> Ui.dialog() != null
                && Ui.dialog().findViewById(R.id.update_now) != null && splash.getChildCount() > 0);
        // Lets the splash timer run out and leaves and returns to the screen. While the update
        // dialog is up, the screen must neither finish nor start the main tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Ui.leaveAndReturn(welcome);
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(Ui.dialog().isShowing());
    }

    @Test
    public void refusedStoragePermissionExplainsThenSendsToSettings() {
        server.version().addProperty("versionCode", 99);
        Activity welcome = Ui.start(Ui.launcher());
        // No permission is granted here, so the update check has to ask for it. The test waits for
        // that request.
        Ui.await("the permission request", () -> shadowOf(welcome).getLastRequestedPermission() != null);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // While the rationale flag is true, a refusal must show the explanation dialog asking to
        // allow storage.
        shadowOf(welcome.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        // The result is fed in directly with request code 103. -1 is
        // PackageManager.PERMISSION_DENIED.
        welcome.onRequestPermissionsResult(103, storage, new int[]{-1});
        assertNotNull(Ui.withText(Ui.dialog().getWindow().getDecorView(), "允许存储权限"));

        // With the rationale flag false, the refusal is treated as final. The dialog then offers a
        // button that opens the app's details page in system settings and finishes the screen.
        shadowOf(welcome.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        welcome.onRequestPermissionsResult(103, storage, new int[]{-1});
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "去设置开启存储权限"));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(welcome).getNextStartedActivity().getAction());
        assertTrue(welcome.isFinishing());
    }

    // ---------------------------------------------------------------- login

    @Test
    public void passwordLoginFromTheMineTabStoresTheUserAndReloadsTheAdConfig() {
        setting.setBooleanPreferences("agree", true);
        MainActivity main = open(MainActivity.class);
        Ui.tap(main.findViewById(R.id.tv_login));
        LoginBActivity login = Ui.next(main);

        type(login, R.id.loginEditUserName, DEMO);
        type(login, R.id.loginEditPassWord, Backend.DEMO_PASSWORD);
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        // The login button refuses taps that come too close together, as the refusal test shows,
        // so the tap first waits out that interval.
        Ui.tapAfterPause(login.findViewById(R.id.loginStartLogin));

        Ui.await("the login to finish", login::isFinishing);
        assertTrue(setting.getStringPreferences("USER_INFO").contains(DEMO));
        // Checks the stored token against the server itself, not only that one was saved.
        assertEquals(0, Session.get("sys/user/mobile/info", setting.getStringPreferences("TOKEN")).get("code").getAsInt());
        Ui.settle();
        // Clears adsign and then posts ReloadEvent 100006. Seeing "900000003" stored again proves
        // that MainActivity, still open behind the login, fetched the ad configuration once more
        // on that event.
        setting.setStringPreferences("adsign", "");
        EventBus.getDefault().post(new ReloadEvent(100006));
        Ui.await("MainActivity's ad-config reload", () -> "900000003".equals(setting.getStringPreferences("adsign")));
    }

    @Test
    public void passwordLoginRefusesMissingFieldsAndAWrongPassword() {
        LoginBActivity login = loginScreen();
        View go = login.findViewById(R.id.loginStartLogin);
        Ui.tap(go);
        // The checks run in order and before any request: username, then password, then the
        // agreement box. Each gives its own toast.
        assertEquals("请输入用户名", Ui.toast());
        type(login, R.id.loginEditUserName, DEMO);
        Ui.tap(go);
        assertEquals("请输入密码", Ui.toast());
        type(login, R.id.loginEditPassWord, "wrong1");
        Ui.tap(go);
        assertEquals("请您先阅读并接受协议", Ui.toast());

        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        Ui.tapAfterPause(go);
        // A wrong password must be refused by the server with the toast "用户名或密码错误" (wrong username
        // or password).
        Ui.await("the server's refusal", () -> "用户名或密码错误".equals(Ui.toast()));
        Ui.tap(go);
        // A second tap right after the refusal is caught by the click throttle with a "too fast"
        // toast. Nothing is stored and the screen stays open.
        assertEquals("点击速度过快，请休息一会", Ui.toast());
        assertNull(setting.getStringPreferences("USER_INFO"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithoutTheServerSaysThereIsNoConnection() {
        // With the backend stopped, the request fails and the screen must toast "网络无连接！" (no
        // network connection) and stay open.
        Backend.stop();
        LoginBActivity login = loginScreen();
        type(login, R.id.loginEditUserName, DEMO);
        type(login, R.id.loginEditPassWord, Backend.DEMO_PASSWORD);
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        Ui.tapAfterPause(login.findViewById(R.id.loginStartLogin));
        Ui.await("the failure", () -> "网络无连接！".equals(Ui.toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberedPasswordIsRefilled() {
        LoginBActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
        type(login, R.id.loginEditUserName, DEMO);
        type(login, R.id.loginEditPassWord, Backend.DEMO_PASSWORD);
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        Ui.tapAfterPause(login.findViewById(R.id.loginStartLogin));
        Ui.await("the login", login::isFinishing);

        LoginBActivity again = loginScreen();
        assertEquals(DEMO, ((EditText) again.findViewById(R.id.loginEditUserName)).getText().toString());
        assertEquals(Backend.DEMO_PASSWORD, ((EditText) again.findViewById(R.id.loginEditPassWord)).getText().toString());
    }

    @Test
    public void smsLoginWithTheCodeFromTheSmsLog() throws InterruptedException {
        LoginBActivity login = loginScreen();
        // Switches to SMS mode. From here the password field holds the SMS code, as the fields
        // typed below show.
        login.findViewById(R.id.loginBySms).performClick();
        type(login, R.id.loginEditUserName, DEMO);
        type(login, R.id.loginEditCaptchaCode, captchaOf(login));
        // The first tap waits out the throttle, and a second tap 10 ms later should be refused.
        // The wait only checks that the send button became disabled.
        Ui.tapAfterPause(login.findViewById(R.id.loginSendMessage));
        Thread.sleep(10);
        Ui.tap(login.findViewById(R.id.loginSendMessage));
        Ui.await("the code to be sent, once", () -> !login.findViewById(R.id.loginSendMessage).isEnabled());

        // Picks a code that surely differs from the one sent. If the server's last code is 000000,
        // 111111 is used instead.
        type(login, R.id.loginEditPassWord, "000000".equals(server.lastSmsCode(DEMO, "phone_msg_login")) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        Ui.tapAfterPause(login.findViewById(R.id.loginStartLogin));
        Ui.await("the wrong code refused", () -> "验证码错误".equals(Ui.toast()));

        // The code the server actually sent for this mobile and purpose now has to log the user
        // in.
        type(login, R.id.loginEditPassWord, server.lastSmsCode(DEMO, "phone_msg_login"));
        Ui.tapAfterPause(login.findViewById(R.id.loginStartLogin));
        Ui.await("the login", login::isFinishing);
        assertTrue(setting.getStringPreferences("USER_INFO").contains(DEMO));
    }

    @Test
    public void smsCodeNeedsTheRightCaptcha() {
        LoginBActivity login = loginScreen();
        login.findViewById(R.id.loginBySms).performClick();
        type(login, R.id.loginEditUserName, DEMO);
        captchaOf(login);
        // With no captcha typed, the send is refused locally with a toast before any request.
        Ui.tap(login.findViewById(R.id.loginSendMessage));
        assertEquals("请输入图形验证码", Ui.toast());
        type(login, R.id.loginEditCaptchaCode, "????");
        Ui.tapAfterPause(login.findViewById(R.id.loginSendMessage));
        Ui.await("the refusal", () -> "图形验证码错误".equals(Ui.toast()));
        // Neither the local refusal nor the wrong captcha "????" may make the server send an SMS.
        assertNull(server.lastSmsCode(DEMO, "phone_msg_login"));
    }

    // ---------------------------------------------------------------- register

    @Test
    public void registerANewMobileThenLogInWithIt() {
        String mobile = "13700137000";
        LoginBActivity login = loginScreen();
        Ui.tapAfterPause(login.findViewById(R.id.loginRegister));
        // The register button asks the server first whether registration is open, so the register
        // screen appears only after that reply.
        Ui.await("the register screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterActivity register = Ui.next(login);

        type(register, R.id.registerEditPhone, mobile);
        type(register, R.id.loginEditCaptchaCode, captchaOf(register));
        ((CheckBox) register.findViewById(R.id.registerAgreement)).setChecked(true);
        Ui.tapAfterPause(register.findViewById(R.id.registerSendMessage));
        Ui.await("the code to be sent", () -> "发送成功".equals(Ui.toast()));
        type(register, R.id.registerEditCode, server.lastSmsCode(mobile, "phone_msg_register"));
        type(register, R.id.regEditPassWord, "pass1234");
        Ui.tap(register.findViewById(R.id.password_show_or_hide));
        // The show/hide toggle switches the field to a visible-password text input.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) register.findViewById(R.id.regEditPassWord)).getInputType());
        Ui.tapAfterPause(register.findViewById(R.id.registerToRegister));

        // The success dialog is recognised by its tv_cancel button. Tapping it must finish the
        // register screen with the boolean extra "result" set to true.
        Ui.await("the success dialog", () -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.tv_cancel) != null);
        assertEquals("注册成功,请登录", Ui.toast());
        Ui.tap(Ui.dialog().findViewById(R.id.tv_cancel));
        assertTrue(register.isFinishing());
        assertTrue(shadowOf(register).getResultIntent().getBooleanExtra("result", false));
        // The login screen is still open underneath, so the new account logs in there.
        type(login, R.id.loginEditUserName, mobile);
        type(login, R.id.loginEditPassWord, "pass1234");
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        Ui.tapAfterPause(login.findViewById(R.id.loginStartLogin));
        Ui.await("the login", login::isFinishing);
    }

    @Test
    public void registerRefusesATakenMobileAndAClosedRegistration() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.registerEditPhone, DEMO);
        type(register, R.id.loginEditCaptchaCode, captchaOf(register));
        ((CheckBox) register.findViewById(R.id.registerAgreement)).setChecked(true);
        Ui.tapAfterPause(register.findViewById(R.id.registerSendMessage));
        Ui.await("the refusal", () -> "该手机号已注册".equals(Ui.toast()));

        // With open_register set to "0", the register button must only toast that registration is
        // paused and start no screen.
        server.setParam("open_register", "0");
        LoginBActivity login = loginScreen();
        Ui.tapAfterPause(login.findViewById(R.id.loginRegister));
        Ui.await("the closed notice", () -> "已暂停注册，请联系管理员注册".equals(Ui.toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- password

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginBActivity login = loginScreen();
        Ui.tapAfterPause(login.findViewById(R.id.loginForgetPwd));
        Ui.await("the reset screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        ForgetPasswordActivity reset = Ui.next(login);

        type(reset, R.id.phone, DEMO);
        type(reset, R.id.loginEditCaptchaCode, captchaOf(reset));
        Ui.tap(reset.findViewById(R.id.SendMessage));
        Ui.await("the code to be sent", () -> "发送成功".equals(Ui.toast()));
        type(reset, R.id.loginEditPassWord, server.lastSmsCode(DEMO, "phone_msg_reset_password"));
        // "short" fails the new-password rule locally, so the toast comes before any request.
        type(reset, R.id.new_pwd, "short");
        Ui.tap(reset.findViewById(R.id.startSend));
        assertEquals("您的新密码不符合规则，请重新输入", Ui.toast());
        type(reset, R.id.new_pwd, "newpass99");
        Ui.tap(reset.findViewById(R.id.startSend));

        Ui.await("the change", () -> "修改成功,请重新登录".equals(Ui.toast()));
        // Moves the clock 3 seconds ahead so the delayed finish runs. The screen must then return
        // result code 111, have cleared the token, and the new password must log in on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(reset.isFinishing());
        assertEquals(111, shadowOf(reset).getResultCode());
        assertEquals("", setting.getStringPreferences("TOKEN"));
        assertEquals(0, Session.get("sys/user/mobile/info", Backend.login(DEMO, "newpass99")).get("code").getAsInt());
    }

    @Test
    public void passwordResetSwitchedOffIsRefused() {
        // With phone_msg_reset_password set to "0", the forgot-password button must only toast
        // that the feature is closed.
        server.setParam("phone_msg_reset_password", "0");
        LoginBActivity login = loginScreen();
        Ui.tapAfterPause(login.findViewById(R.id.loginForgetPwd));
        Ui.await("the refusal", () -> "已关闭找回密码功能，请联系管理员处理".equals(Ui.toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changePasswordFromTheProfileLocksThePhoneToTheUser() {
        Session.loginDemo();
        EditInfoActivity profile = open(EditInfoActivity.class);
        // Waits until the profile has loaded the user's number.
        Ui.await("the profile", () -> DEMO.equals(((EditText) profile.findViewById(R.id.userEditPhone)).getText().toString()));
        Ui.tap(profile.findViewById(R.id.userEditPasswd));
        ForgetPasswordActivity change = Ui.next(profile);

        EditText phone = change.findViewById(R.id.phone);
        assertEquals(DEMO, phone.getText().toString());
        // When a logged-in user changes the password, the number is filled in and locked, but a
        // captcha is still fetched.
        assertFalse(phone.isEnabled());
        assertNotNull(captchaOf(change));
    }

    // ---------------------------------------------------------------- settings and profile

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        String token = Session.loginDemo();
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 4096 bytes in the cache directory. The settings row shows this as 4096 / 1024 =
        // "4.00KB", and after clearing as "0K".
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        SettingActivity settings = open(SettingActivity.class);
        TextViewWithPoint cache = settings.findViewById(R.id.tv_setting_cleancache);
        assertEquals("4.00KB", cache.getStatusText());

        Ui.tap(cache);
        assertEquals("清除成功", Ui.toast());
        assertEquals("0K", cache.getStatusText());

        // Logging out clears the token and finishes the screen at once. The server ends the token
        // asynchronously, so the test waits for a 401.
        Ui.tap(settings.findViewById(R.id.tv_setting_loginout));
        assertEquals("", setting.getStringPreferences("TOKEN"));
        assertTrue(settings.isFinishing());
        Ui.await("the server to end the token", () -> Session.get("sys/user/mobile/info", token).get("code").getAsInt() == 401);
    }

    @Test
    public void deleteAccountShowsTheServersTextAndPrivacyOpens() {
        Session.loginDemo();
        SettingActivity settings = open(SettingActivity.class);
        Ui.tap(settings.findViewById(R.id.tv_setting_delete));
        Ui.await("the delete dialog", () -> Ui.dialog() != null);
        TextView text = Ui.dialog().findViewById(R.id.text_info);
        // The dialog text comes from the server and must begin "注销账号后" (after deleting the
        // account).
        assertTrue(text.getText().toString().startsWith("注销账号后"));
        Ui.tap(Ui.dialog().findViewById(R.id.dialog_agree));
        assertEquals("你的请求已发出，系统将尽快为您处理注销事宜", Ui.toast());

        Ui.tap(settings.findViewById(R.id.tv_setting_yinsi));
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("URL").endsWith("agreement/app/detail/privatePolicy"));
    }

    @Test
    public void loggedOutSettingsHideLogoutAndDelete() {
        SettingActivity settings = open(SettingActivity.class);
        // Without a logged-in user, the logout and delete rows are hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_setting_loginout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_setting_delete).getVisibility());
    }

    @Test
    public void profileShowsTheUserAndItsRowsOpenTheirScreens() {
        Session.loginDemo();
        EditInfoActivity profile = open(EditInfoActivity.class);
        TextViewWithPoint auth = profile.findViewById(R.id.userEditAuth);
        // The profile is loaded asynchronously. Until then the status is not "未认证" (not verified),
        // so the test waits for it.
        Ui.await("the profile", () -> "未认证".equals(auth.getStatusText()));
        assertEquals("demo", ((EditText) profile.findViewById(R.id.userEditNickName)).getText().toString());
        assertEquals("实名认证后将同步性别", ((TextViewWithPoint) profile.findViewById(R.id.userEditSex)).getStatusText());

        Ui.tap(profile.findViewById(R.id.modification_phone_number));
        // Changing the phone number is refused with a toast and opens nothing.
        assertEquals("暂时无法修改手机号", Ui.toast());
        Ui.tap(profile.findViewById(R.id.userAddress));
        assertEquals(AddressListActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        Ui.tap(auth);
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- real name

    @Test
    public void realNameVerificationShowsVerifiedOnTheProfile() {
        Session.loginDemo();
        EditInfoActivity profile = open(EditInfoActivity.class);
        TextViewWithPoint auth = profile.findViewById(R.id.userEditAuth);
        Ui.await("the profile", () -> "未认证".equals(auth.getStatusText()));
        Ui.tap(auth);
        // Starts the intent the profile sent, by hand, so its result can be fed back to the
        // profile later with receiveResult.
        Intent request = shadowOf(profile).getNextStartedActivity();
        AuthenticationActivity verify = Ui.start(request);

        type(verify, R.id.userEditRealName, "张三");
        type(verify, R.id.userEditCardId, "110101199003071234");
        Ui.tapAfterPause(verify.findViewById(R.id.tv_mine_auth));
        Ui.await("the verification", verify::isFinishing);
        assertEquals("提交成功，实名认证成功", Ui.toast());
        // A successful verification finishes the screen with result code 105.
        assertEquals(105, shadowOf(verify).getResultCode());

        // After the profile gets result 105, its row must read "已认证" (verified). The server must
        // now hold realStatus 1 for the user.
        shadowOf(profile).receiveResult(request, 105, null);
        assertEquals("已认证", auth.getStatusText());
        assertEquals(1, Session.get("sys/user/mobile/info", setting.getStringPreferences("TOKEN"))
                .getAsJsonObject("data").get("realStatus").getAsInt());
    }

    @Test
    public void realNameChecksTheFieldsAndLocksAVerifiedUser() {
        Session.loginDemo();
        AuthenticationActivity verify = open(AuthenticationActivity.class);
        View submit = verify.findViewById(R.id.tv_mine_auth);
        Ui.tap(submit);
        assertEquals("请输入真实姓名！", Ui.toast());
        type(verify, R.id.userEditRealName, "张三");
        Ui.tap(submit);
        assertEquals("请输入身份证号码！", Ui.toast());
        // This number differs from the accepted one in a single digit, and the screen must reject
        // it locally.
        type(verify, R.id.userEditCardId, "110101199013071234");
        Ui.tap(submit);
        assertEquals("请输入正确的身份证号码！", Ui.toast());

        // Stores a user who is already verified. A new verification screen must show the ID masked
        // to its first 3 and last 4 characters, with 11 asterisks between them, and lock the
        // field.
        setting.setStringPreferences("USER_INFO", "{\"realStatus\":1,\"name\":\"李四\",\"idCard\":\"110101199003071234\"}");
        AuthenticationActivity verified = open(AuthenticationActivity.class);
        EditText id = verified.findViewById(R.id.userEditCardId);
        assertEquals("110***********1234", id.getText().toString());
        assertFalse(id.isEnabled());
    }
}
