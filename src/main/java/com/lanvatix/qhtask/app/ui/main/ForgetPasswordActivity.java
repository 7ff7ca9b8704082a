/*
 * Runs the screen that resets or changes the login password by phone number, picture captcha and
 * SMS code. initData reads the "type" extra: 0 means password recovery, and any other value means
 * change mode, which pre-fills the phone from the stored user and loads a captcha. A watcher on
 * the phone field enables the SMS button and reloads the captcha once the number is valid. The SMS
 * button checks the inputs, stamps a time value and asks the presenter to send the code. The
 * submit button checks again and passes the same time to changePassword. When showSuccess is
 * called, it clears the stored login and closes the screen with a result after a delay.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.ForgetPasswordPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.CountDownTimerUtils;
import com.lanvatix.qhtask.app.widget.DelEditText;
import com.bumptech.glide.Glide;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresent> {

    /**
     * The SMS request button; the phone watcher enables it only while the phone field passes
     * checkMobileNumber, and the 60-second countdown is attached to it.
     */
    Button SendMessage;
    DelEditText phone;

    /**
     * phoneNumber, captcha, messageCode and newPassword are read again from their fields on every
     * relevant click, not kept in step as the user types.
     */
    private String phoneNumber;
    private CountDownTimerUtils downTimerUtils;
    DelEditText newPwd;
    ImageView passwordShowOrHide;
    ImageView loginImageCaptcha;
    DelEditText loginEditCaptchaCode;
    ImageView loginClose;
    RadioGroup loginSelectType;
    RadioButton rb_people;
    Button startSend;
    DelEditText loginEditPassWord;
    /**
     * -1 when the extra is missing, which takes the change-password path because only 0 selects
     * recovery.
     */
    private int type;
    private String captcha;
    private String messageCode;
    private String newPassword;
    /**
     * Used only to delay finishing the screen after a successful change.
     */
    private Handler handler = new Handler();
    /**
     * Empty until an SMS request is sent, then passed again with changePassword so the reset
     * matches that request.
     */
    private String time = "";//当前毫秒数
    /**
     * getCaptcha sets this to a client-side key, and showCaptcha can replace it with a key from
     * the server; SMS requests are refused while it is empty.
     */
    private String captcha_key = "";
    private String organizationName;//组织机构机构

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the captcha image loads a new one, but only while the phone number is valid.
            case R.id.loginImageCaptcha:
                if (Tools.checkMobileNumber(phone.getText().toString().trim())) {
                    getCaptcha();
                } else {
                    showAlert("手机号码不正确，请重新输入");
                }
                break;
            case R.id.SendMessage:
                /**
                 * 获取短信验证码
                 */
                phoneNumber = phone.getText().toString().trim();
                captcha = loginEditCaptchaCode.getText().toString().trim();
                // The empty checks come before the format check so an empty field gets its own
                // prompt; the captcha key check comes last.
                if (Tools.isEmpty(phoneNumber)) {
                    showAlert("请输入手机号");
                } else if (Tools.isEmpty(captcha)) {
                    showAlert("请输入图形验证码");
                } else if (!Tools.checkMobileNumber(phoneNumber)) {
                    showAlert("您输入的手机号不正确");
                } else if (TextUtils.isEmpty(captcha_key)) {
                    showAlert("请重新获取图形验证码");
                } else {
                    // The decimal string of the current milliseconds, stored so the later submit
                    // can send the same value.
                    time = System.currentTimeMillis() + "";
                    // Both recovery and change modes ask for the same message type.
                    getmPresenter().sendMessage(phoneNumber, "phone_msg_reset_password", time, captcha, captcha_key);
                }

                break;
            case R.id.loginClose://关闭软键盘并关闭页面
                showKeyboard(false);
                finish();
                break;
            // The selected state of the eye icon records whether the password is currently shown.
            case R.id.password_show_or_hide:
                if (passwordShowOrHide.isSelected()) {//原来是明文，现在是暗文
                    passwordShowOrHide.setSelected(false);
                    // The class bit must be combined with the variation, masked or visible.
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {//原来是暗文，现在是明文
                    passwordShowOrHide.setSelected(true);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                newPwd.setSelection(newPwd.getText().toString().length());//把光标放在文字最后面
                newPwd.requestFocus();//获取焦点

                break;
            case R.id.startSend:
                phoneNumber = phone.getText().toString().trim();
                captcha = loginEditCaptchaCode.getText().toString().trim();
                messageCode = loginEditPassWord.getText().toString().trim();
                newPassword = newPwd.getText().toString().trim();
                //找回密码
                if (loginSelectType.getCheckedRadioButtonId() == R.id.rb_people) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showAlert("请输入手机号");
                        return;
                    }
                    if (!Tools.checkMobileNumber(phoneNumber)) {
                        showAlert("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(captcha)) {
                        showAlert("请输图形验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(messageCode)) {
                        showAlert("请输短信验证码");
                        return;
                    }
                    // An empty time means no SMS was requested from this screen, so the typed code
                    // cannot be tied to a request.
                    if (TextUtils.isEmpty(time)) {
                        showAlert("请重新获取短信验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(newPassword)) {
                        showAlert("请设置新密码");
                        return;
                    }
                    // checkPwd decides whether the new password is acceptable; a rejected password
                    // gets a short toast instead of an alert.
                    if (Tools.checkPwd(newPassword)) {
                        getmPresenter().changePassword(phoneNumber, time, messageCode, newPassword);
                    } else {
                        getvDelegate().toastShort("您的新密码不符合规则，请重新输入");
                    }
                } else {
                    // In this branch the organization name is checked first, and there is no check
                    // on time.
                    if (TextUtils.isEmpty(organizationName)) {
                        showAlert("请输入机构名称");
                        return;
                    }
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showAlert("请输入手机号");
                        return;
                    }
                    if (!Tools.checkMobileNumber(phoneNumber)) {
                        showAlert("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(captcha)) {
                        showAlert("请输图形验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(messageCode)) {
                        showAlert("请输短信验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(newPassword)) {
                        showAlert("请设置新密码");
                        return;
                    }
                    if (Tools.checkPwd(newPassword)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("username", organizationName);
                        map.put("mobile", phoneNumber);
                        map.put("smscode", messageCode);
                        map.put("pwd", Tools.md5Password(newPassword));
                        getmPresenter().changePassword(phoneNumber, time, messageCode, newPassword);
                    } else {
                        getvDelegate().toastShort("您的新密码不符合规则，请重新输入");
                    }
                }
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        /*     添加倒计时     */
        downTimerUtils = new CountDownTimerUtils(SendMessage, 60000, 1000);

        type = getIntent().getIntExtra("type", -1);
        XLog.e("获取到的type" + type);//0代表找回密码，其他代表修改密码
        // Recovery mode leaves the SMS button as the layout sets it and loads no captcha until a
        // valid number is typed.
        if (type == 0) {
            rb_people.setText("使用验证码找回密码");
        } else {
            rb_people.setText("使用验证码修改密码");
            // With no stored user or mobile, the phone stays editable; otherwise it is locked to
            // the stored number.
            if (getUserInfo() == null || getUserInfo().getMobile() == null || getUserInfo().getMobile().equals("")) {
                phone.setEnabled(true);
            } else {
                phone.setEnabled(false);
                phone.setText(getUserInfo().getMobile());
            }
            // Done by hand because the phone watcher is not attached yet, so the setText above
            // does not trigger it.
            SendMessage.setEnabled(true);
            SendMessage.setTextColor(Color.WHITE);
            getCaptcha();
        }
        // Attached last, so filling in the phone during setup does not fire the watcher a second
        // time.
        initOnclickListener();
    }

    private void initOnclickListener() {
        //手机号
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                XLog.e("输入过程中执行该方法", "文字变化");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                XLog.e("输入前确认执行该方法", "开始输入");

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit checks the number again; each edit that leaves a valid number loads a
                // new captcha and clears the captcha answer.
                SendMessage.setEnabled(Tools.checkMobileNumber(s.toString()));
                SendMessage.setTextColor(Tools.checkMobileNumber(s.toString()) ? Color.WHITE : Color.parseColor("#999999"));
                if (Tools.checkMobileNumber(s.toString())) {
                    //手机号正确，获取验证码
                    getCaptcha();

                } else {
                    // An invalid number hides the captcha, so no stale image stays next to a
                    // changed phone.
                    loginImageCaptcha.setVisibility(View.GONE);
                }
            }
        });
    }

    /*
     * 开始倒计时
     * */
    public void StartTiming() {
        // Starts the countdown created in initData on the SMS button.
        downTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown holds the send button, so it ends with the screen.
        downTimerUtils.cancel();
        super.onDestroy();
    }

    @Override
    public ForgetPasswordPresent getmPresenter() {
        // Each call builds a new presenter bound to this activity, so no presenter state carries
        // over between calls.
        return new ForgetPasswordPresent(this);
    }


    public static void launch(Activity activity, int fragmentCode) {
        // The type extra carries fragmentCode, and the request code lets the caller receive
        // RESULT_PASSWORD_SUCCESS.
        Router.newIntent(activity).to(ForgetPasswordActivity.class).putInt("type", fragmentCode).requestCode(MyConstant.REQUEST_AFTER_PASSWORD).launch();
    }

    /**
     * The image arrives as a string and is decoded to a bitmap; the server's key replaces the
     * local one, so the next SMS request uses it.
     */
    public void showCaptcha(String captchaImg, String captchaKey) {
        loginImageCaptcha.setVisibility(View.VISIBLE);
        loginImageCaptcha.setImageBitmap(Tools.stringToBitmap(captchaImg));
        captcha_key = captchaKey;
    }

    public void getCaptcha() {
        // The key is the current time in milliseconds and is added to the sys/code/ path, so the
        // image loaded and the key sent later match.
        captcha_key = System.currentTimeMillis() + "";
        Glide.with(loginImageCaptcha.getContext()).load(Api.getApiBaseUrl() + "sys/code/" + captcha_key).into(loginImageCaptcha);
        loginImageCaptcha.setVisibility(View.VISIBLE);

        // The old answer belongs to the previous image, so it is cleared.
        loginEditCaptchaCode.setText("");
    }

    /*     点击图形验证码图片，再次获取图形验证码     */
    public void AgainGetCaptcha() {
        // The same check as tapping the captcha image in onViewClicked.
        if (Tools.checkMobileNumber(phone.getText().toString().trim())) {
            getCaptcha();
        } else {
            showAlert("手机号码不正确，请重新输入");
        }
    }

    public void showSuccess() {
        // The stored user info and token are emptied, both password flags are reset and a logout
        // reload event is posted, so other screens show the logged-out state.
        showAlert("修改成功,请重新登录");
        AppSetting.Initial(this).setStringPreferences("USER_INFO", "");
        AppSetting.Initial(this).setStringPreferences("TOKEN", "");
        AppSetting.Initial(context).setBooleanPreferences("firstPwdLevel",false);
        AppSetting.Initial(this).setBooleanPreferences("pwdLevel",false);
        EventBus.getDefault().post(new ReloadEvent(MyConstant.LoginOutToRefreshView));
        // Finishes after 2000 ms so the alert stays visible, then returns RESULT_PASSWORD_SUCCESS
        // to the caller.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(MyConstant.RESULT_PASSWORD_SUCCESS);
                finish();
            }
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_forget_pwd;
    }
}
