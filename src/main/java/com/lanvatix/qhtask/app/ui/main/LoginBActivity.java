/*
 * Drives a login screen with two modes, password login and SMS-code login, selected by a radio
 * group that rebuilds the shared input fields for the chosen mode. Button taps arrive in
 * onViewClicked, which checks the fields and then hands off to LoginBPresent. For SMS, the flow
 * runs in order: a valid phone number loads an image captcha under a fresh key, the captcha answer
 * and key go out with a send request stamped with a time value, and that same time value is sent
 * again with the login call. After login, the presenter's callbacks store ad settings in
 * AppSetting, post refresh events over EventBus and close the screen.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.AdConfigResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.LoginBPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CountDownTimerUtils;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.lanvatix.qhtask.app.widget.DelEditText;
import com.bumptech.glide.Glide;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: LoginBActivity
 * @Description: 登录
 */
public class LoginBActivity extends BaseActivity<LoginBPresent> {

    /**
     * Returning true has the base activity treat this screen as an EventBus subscriber; SynData
     * gives it the required handler.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_b;
    }

    /**
     * Creates a new presenter bound to this activity each time it is called.
     */
    @Override
    public LoginBPresent getmPresenter() {
        return new LoginBPresent(this);
    }

    private static final long minute = 60000L;

    /**
     * 关闭
     */
    ImageView loginClose;
    /**
     * 用户协议与隐私政策
     */
    TextView rulesTitle;
    /**
     * 根据密码登录
     */
    RadioButton loginByPwd;
    /**
     * 根据短信登录
     */
    RadioButton loginBySms;
    /**
     * 选择登录方式
     */
    RadioGroup loginSelectType;
    /**
     * 请输入手机号
     */
    DelEditText loginEditUserName;
    /**
     * 请输入密码
     */
    DelEditText loginEditPassWord;
    /**
     * 开始登录
     */
    Button loginStartLogin;
    /**
     * 获取验证码
     */
    Button loginSendMessage;
    /**
     * 忘记密码
     */
    TextView loginForgetPwd;
    /**
     * 注册
     */
    TextView loginOrganizatiRegister;

    /**
     * Countdown bound to the SMS send button, built in initData with a 60000 ms span and a 1000 ms
     * tick.
     */
    private CountDownTimerUtils downTimerUtils;

    /**
     * Trimmed field values captured at the moment of the last send or login tap, not kept in sync
     * while typing.
     */
    private String username, password;

    private PromptDialog promptDialog;
    /**
     * 图形验证码 - 输入框
     */
    DelEditText loginEditCaptchaCode;
    /**
     * 图形验证码 - 图片展示
     */
    ImageView loginImageCaptcha;

    /**
     * 显示/隐藏密码
     */
    ImageView passwordShowOrHide;

    /**
     * 记住密码
     */
    CheckBox remember;

    /**
     * 记住密码
     */
    TextView rememberPwd;

    /**
     * 图形验证码标识
     */
    private String captcha_key = "";

    /**
     * Trimmed text of the captcha field, read only when the SMS send button is tapped.
     */
    private String captcha;

    private CustomDialog getCaptchaDialog;

    /**
     * 控制图形验证码显示隐藏
     */

    RelativeLayout loginEditCaptcha;


    /**
     * Divider shown and hidden together with the captcha row when the mode changes.
     */
    View line_captcha;


    /**
     * Must be checked before either login path will call the presenter.
     */
    CheckBox loginAgreement;


    public void resetButton() {
    }

    /**
     * Order matters here: the countdown must wrap loginSendMessage before any tap, and
     * initPwdLogin runs before the mode listener is attached, so setting the starting mode does
     * not trigger that listener.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardEnable(true).init();


        promptDialog = new PromptDialog(this);
        initRules();
        //倒计时工具类
        downTimerUtils = new CountDownTimerUtils(loginSendMessage, 60 * 1000, 1000);
        // Password login is the starting mode; it also pre-fills the saved credentials.
        initPwdLogin();
        // Rebuilds the fields each time the selected mode changes; the performClick inside each
        // init method targets the button that is already checked, so it does not set off this
        // listener again.
        loginSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.loginByPwd:
                        initPwdLogin();
                        break;
                    case R.id.loginBySms:
                        initSmsLogin();
                        break;
                }
            }
        });
        remember.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the checkbox state under a stored key each time it changes.
                AppSetting.Initial(LoginBActivity.this).setBooleanPreferences("RE_U_C", isChecked);
            }
        });
        // Only afterTextChanged acts; the other two callbacks just log.
        loginEditUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 值变化过程回调警告
                XLog.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 值变化输入前警告
                XLog.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is enabled and turns white only while the text is a valid phone
                // number, and is grey #999999 otherwise.
                loginSendMessage.setEnabled(Tools.checkMobileNumber(editable.toString()));
                loginSendMessage.setTextColor(Tools.checkMobileNumber(editable.toString()) ? Color.WHITE : Color.parseColor("#999999"));
                // Each edit that leaves a valid number loads a new captcha, so the key and the
                // image always match the current number; an invalid number hides the image.
                if (Tools.checkMobileNumber(editable.toString())) {
                    loginEditCaptchaCode.requestFocus();
                    getCaptcha();
                } else {
                    loginImageCaptcha.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 启动登录，如需结果判断，以requestCode为请求码启动
     *
     * @param mContext
     */
    public static void launch(Activity mContext) {
        // Request code 2 lets a calling activity see this result in its own onActivityResult.
        Router.newIntent(mContext).to(LoginBActivity.class).requestCode(2).launch();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches taps by view id; each action runs only after all of its checks pass, and any
     * failed check shows an alert and returns.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.loginForgetPwd:
                // Rapid repeat taps are refused before the presenter is asked to check the server
                // switch for this flow.
                if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                    return;
                }
                getmPresenter().checkValue("phone_msg_reset_password");
                break;
            case R.id.loginRegister:
                if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                    return;
                }
                getmPresenter().checkValue("open_register");
                break;
            case R.id.loginClose:
                // Hides the keyboard before finishing so it does not stay on screen over the
                // previous activity.
                showKeyboard(false);
                finish();
                break;
            case R.id.loginSendMessage:
                // The checks run in a fixed order: empty number, empty captcha, invalid number,
                // missing captcha key, fast click; only the first failure is reported.
                username = loginEditUserName.getText().toString().trim();
                captcha = loginEditCaptchaCode.getText().toString().trim();
                if (Tools.isEmpty(username)) {
                    showAlert("请输入手机号");
                    return;
                }
                if (Tools.isEmpty(captcha)) {
                    showAlert("请输入图形验证码");
                    return;
                }
                if (!Tools.checkMobileNumber(username)) {
                    showAlert("您输入的手机号不正确");
                    return;
                }
                // captcha_key starts empty and stays that way until getCaptcha or showCaptcha
                // runs, so no send goes out before a captcha has loaded.
                if (TextUtils.isEmpty(captcha_key)) {
                    showAlert("请重新获取图形验证码");
                    return;
                }
                if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                    return;
                }
                // time is set only for a send that goes out, so a blocked tap keeps the time the
                // server saw. SMS login later refuses while time is empty.
                time = System.currentTimeMillis() + "";
                // The key sent here lets the server match the typed captcha with the image it
                // served.
                getmPresenter().sendMessage(username, "phone_msg_login", time, captcha, captcha_key);
                break;
            case R.id.password_show_or_hide:
                // The selected state of the eye icon mirrors whether the password is shown.
                if (passwordShowOrHide.isSelected()) {
                    passwordShowOrHide.setSelected(false);
                    loginEditPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                } else {
                    passwordShowOrHide.setSelected(true);
                    loginEditPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                loginEditPassWord.setSelection(loginEditPassWord.getText().toString().length());
                loginEditPassWord.requestFocus();
                break;
            case R.id.loginImageCaptcha:
                if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                    return;
                }
                // Tapping the image replaces the key and image, and clears the typed answer.
                getCaptcha();
                break;
            case R.id.loginStartLogin:
                username = loginEditUserName.getText().toString().trim();
                password = loginEditPassWord.getText().toString().trim();
                // In SMS mode the password field holds the SMS code, so password carries that code
                // to loginWithCode.
                if (loginBySms.isChecked()) {//选择短信登录
                    if (TextUtils.isEmpty(username)) {
                        showAlert("请输入手机号");
                        return;
                    }
                    if (!Tools.checkMobileNumber(username)) {
                        showAlert("您输入的手机号不正确");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        showAlert("请输入短信验证码");
                        return;
                    }
                    // An empty time means no send has gone out from this screen yet.
                    if (TextUtils.isEmpty(time)) {
                        showAlert("请重新获取短信验证码");
                        return;
                    }
                    if (!loginAgreement.isChecked()) {
                        showAlert("请您先阅读并接受协议");
                        return;
                    }
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }
                    // time must be the exact value sent with sendMessage so the server can pair
                    // the code with that request.
                    getmPresenter().loginWithCode(username, time, password);
                    // SMS login always stores true for pwdLevel; password login stores the result
                    // of Tools.checkPwd for the typed password.
                    AppSetting.Initial(LoginBActivity.this).setBooleanPreferences("pwdLevel", true);
                } else {//选择密码登陆
                    if (TextUtils.isEmpty(username)) {
                        showAlert("请输入用户名");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        showAlert("请输入密码");
                        return;
                    }
                    if (!loginAgreement.isChecked()) {
                        showAlert("请您先阅读并接受协议");
                        return;
                    }
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }
                    getmPresenter().loginWithPassword(username, password);
                    AppSetting.Initial(LoginBActivity.this).setBooleanPreferences("pwdLevel", Tools.checkPwd(password));
                }
                break;
        }
    }


    /**
     * Loads the captcha image straight from the server with Glide, using a key made on the device.
     */
    public void getCaptcha() {
        // The current time in milliseconds, as a string, serves as the key; a later call replaces
        // it, which makes any earlier image stale.
        captcha_key = System.currentTimeMillis() + "";
        // For example, key 1700000000000 loads <base URL>sys/code/1700000000000.
        Glide.with(loginImageCaptcha.getContext())
                .load(Api.getApiBaseUrl() + "sys/code" + "/" + captcha_key)
                .into(loginImageCaptcha);
        loginImageCaptcha.setVisibility(View.VISIBLE);
        // Clears the old answer so it is not sent with the new key.
        loginEditCaptchaCode.setText("");
    }


    /**
     * 登录条款初始化
     */
    private void initRules() {
        SpannableStringBuilder formatString = new SpannableStringBuilder();
        String clause = "我已认真阅读并接受《用户协议》和《隐私政策》";

        // Character offsets into clause: 《 at index 9 through 》 at 14 give span [9,15) for the
        // user agreement, and 《 at 16 through 》 at 21 give [16,22) for the privacy policy; editing
        // the text means these numbers must be recomputed.
        formatString.append(clause);

        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //协议书
                DetailWebViewActivity.launch(LoginBActivity.this, Api.getApiBaseUrl() + "agreement/app/detail/protocol");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Each link is drawn in #C32933 with no underline, as set by this override.
                ds.setColor(Color.parseColor("#C32933"));
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        // 《用户协议》
        formatString.setSpan(clickSpan1, 9, 15, 0);

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                DetailWebViewActivity.launch(LoginBActivity.this, Api.getApiBaseUrl() + "agreement/app/detail/privatePolicy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#C32933"));
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        // 《隐私政策》
        formatString.setSpan(clickSpan2, 16, 22, 0);
        // LinkMovementMethod is what lets taps inside the TextView reach the ClickableSpans.
        rulesTitle.setMovementMethod(LinkMovementMethod.getInstance());
        rulesTitle.setText(formatString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Another way to show a captcha: the image string is turned into a bitmap by Tools, and the
     * key is taken from the caller, not made from the clock.
     */
    public void showCaptcha(String image, String captcha_key) {
        loginImageCaptcha.setVisibility(View.VISIBLE);
        loginImageCaptcha.setImageBitmap(Tools.stringToBitmap(image));
        this.captcha_key = captcha_key;
    }

    /**
     * Starts the 60-second countdown on the send button.
     */
    public void StartTiming() {
        downTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown holds the send button, so it ends with the screen.
        downTimerUtils.cancel();
        super.onDestroy();
    }


    /**
     * Posts four ReloadEvents so other screens can refresh views, coins, sign-in state and home
     * ads, then hides the keyboard and closes.
     */
    public void LoginSuccess() {
        EventBus.getDefault().post(new ReloadEvent(MyConstant.AfterLoginToRefreshView));
        EventBus.getDefault().post(new ReloadEvent(MyConstant.AfterLoginToRefreshCoin));
        EventBus.getDefault().post(new ReloadEvent(MyConstant.AfterLoginToRefreshSign));
        EventBus.getDefault().post(new ReloadEvent(MyConstant.HomeRefreshToLoadAds));
        showKeyboard(false);
        finish();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(ReloadEvent event) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 closes this screen only when the returning Intent carries result true; a
        // missing Intent or false keeps it open.
        switch (requestCode) {
            case 1:
                XLog.e("LoginActivity", "注册成功页面返回");
                if (data != null) {
                    boolean result = data.getBooleanExtra("result", false);
                    if (result) {
                        finish();
                    }
                }
                break;
            // Returning from the password reset screen only logs.
            case MyConstant.REQUEST_AFTER_PASSWORD:
                XLog.e("LoginActivity", "忘记密码页面返回");
                break;
        }


    }

    /**
     * Reloads the captcha only when the field holds a valid number; otherwise it alerts without
     * changing the key.
     */
    public void AgainGetCaptcha() {
        if (Tools.checkMobileNumber(loginEditUserName.getText().toString().trim())) {
            getCaptcha();
        } else {
            showAlert("手机号码不正确，请重新输入");
        }
    }


    /**
     * 短信登录，UI初始化
     */
    public void initSmsLogin() {
        // Checks the SMS button so the radio group matches this mode when the method is called
        // directly.
        loginBySms.performClick();
        loginBySms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        loginByPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        loginBySms.setTextColor(Color.parseColor("#222222"));
        loginByPwd.setTextColor(Color.parseColor("#666666"));
        // In SMS mode the second field takes digits only, and the length filters cap the number at
        // 11 and the code at 6.
        loginEditUserName.setInputType(InputType.TYPE_CLASS_PHONE);
        loginEditUserName.setHint("请输入手机号");
        loginEditPassWord.setHint("请输入验证码");
        loginEditPassWord.setInputType(InputType.TYPE_CLASS_NUMBER);
        loginEditUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        loginEditPassWord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        loginSendMessage.setVisibility(View.VISIBLE);
        loginEditCaptcha.setVisibility(View.VISIBLE);
        line_captcha.setVisibility(View.VISIBLE);
        loginForgetPwd.setVisibility(View.GONE);
        passwordShowOrHide.setVisibility(View.GONE);
        remember.setVisibility(View.GONE);
        rememberPwd.setVisibility(View.GONE);
        // Clearing the username fires the TextWatcher, which hides the captcha image because an
        // empty string is not a valid number.
        loginEditUserName.setText("");
        loginEditPassWord.setText("");
        loginEditUserName.requestFocus();
    }

    /**
     * 密码登录，UI初始化
     */
    public void initPwdLogin() {
        // Highlights password mode with the larger 22sp dark label and shrinks the SMS label to
        // 17sp grey, the reverse of initSmsLogin.
        loginByPwd.performClick();
        loginBySms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        loginByPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        loginBySms.setTextColor(Color.parseColor("#666666"));
        loginByPwd.setTextColor(Color.parseColor("#222222"));
        loginEditUserName.setInputType(InputType.TYPE_CLASS_PHONE);
        loginEditUserName.setHint("请输入手机号");
        loginEditPassWord.setHint("请输入密码");
        loginEditUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Passwords are capped at 20 characters, while SMS codes are capped at 6.
        loginEditPassWord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // The fields are cleared first and then filled from stored values, so leftovers from SMS
        // mode never remain.
        loginEditUserName.setText("");
        loginEditPassWord.setText("");
        loginEditPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
        loginSendMessage.setVisibility(View.GONE);
        loginForgetPwd.setVisibility(View.VISIBLE);
        passwordShowOrHide.setVisibility(View.VISIBLE);
        remember.setVisibility(View.VISIBLE);
        rememberPwd.setVisibility(View.VISIBLE);
        loginEditCaptcha.setVisibility(View.GONE);
        line_captcha.setVisibility(View.GONE);
        loginEditUserName.requestFocus();
        // Writes the checkbox's current state to the stored key, matching the remember listener.
        AppSetting.Initial(this).setBooleanPreferences("RE_U_C", remember.isChecked());
        // Setting the stored username fires the TextWatcher, so a saved valid number loads a
        // captcha here as well.
        loginEditUserName.setText(AppSetting.Initial(this).getStringPreferences("RE_U_N"));
        loginEditPassWord.setText(AppSetting.Initial(this).getStringPreferences("RE_U_P"));
    }

    /**
     * Navigation targets used by the presenter after it checks the server switch.
     */
    public void toRegisterActivity() {
        RegisterActivity.launch(LoginBActivity.this);
    }

    public void toForgetPwdActivity() {
        ForgetPasswordActivity.launch(LoginBActivity.this, 0);
    }

    /**
     * Shows a cancelable "登陆中" loading dialog when isShow is true; any other call dismisses it.
     */
    public void showloading(boolean isShow) {
        if (promptDialog != null && isShow) {
            promptDialog.showLoading("登陆中", true);
        } else {
            promptDialog.dismiss();
        }
    }

    /**
     * Empty until a send request goes out; it then holds that request's millisecond timestamp for
     * the SMS login call.
     */
    private String time = "";

    /**
     * Runs after login succeeds: it saves ad settings and then closes the screen through
     * LoginSuccess.
     */
    public void setAdConfig(List<AdConfigResults.DataDTO> list) {
        // Each ad slot's id is stored under its slot name, so a later slot with the same name
        // overwrites an earlier one.
        for (int i = 0; i < list.size(); i++) {
            AppSetting.Initial(context).setStringPreferences(list.get(i).getSlotName(), list.get(i).getSlotId());
        }

        // The "task" value is read after the loop, so it can come from a slot named "task" in this
        // list.
        if (AppSetting.Initial(context).getStringPreferences("task") != null) {
            String[] split = AppSetting.Initial(context).getStringPreferences("task").split(",");
            for (String s : split) {
                XLog.e("==================" + s);
            }
            // Comma-separated fields fill the counts in order; for example, "2,5,3" stores 2, 5
            // and 3, and with no fourth or fifth field interval_time defaults to 3 and
            // ad_info_enable to 0.
            AppSetting.Initial(context).setIntPreferences("ignore_ad_num", Integer.parseInt(split[0]));
            AppSetting.Initial(context).setIntPreferences("insert_ad_num", Integer.parseInt(split[1]));
            AppSetting.Initial(context).setIntPreferences("reward_ad_num", Integer.parseInt(split[2]));
            if (split.length >= 4)
                AppSetting.Initial(context).setIntPreferences("interval_time", Integer.parseInt(split[3]));
            else
                AppSetting.Initial(context).setIntPreferences("interval_time", 3);
            if (split.length >= 5) {
                AppSetting.Initial(context).setIntPreferences("ad_info_enable", Integer.parseInt(split[4]));
            } else {
                AppSetting.Initial(context).setIntPreferences("ad_info_enable", 0);
            }
        }
        // Login completes only here, after the ad settings have been stored.
        LoginSuccess();
    }


}
