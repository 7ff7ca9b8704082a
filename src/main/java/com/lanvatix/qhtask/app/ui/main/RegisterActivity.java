/*
 * Runs a phone-number sign-up screen. Entering a valid mobile number loads an image captcha, the
 * SMS button then requests a text code, and the register button submits that code with a password.
 * Field checks happen here, and network calls go through RegisterPresent. Public methods such as
 * showCaptcha, StartTiming, dismissDia, AgainGetCaptcha and registerSuccess let code outside the
 * class drive the screen. Shared fields link the steps: captcha_key must be non-empty before an
 * SMS request, and time, set when that request goes out, must be non-empty before registering and
 * is sent again with it.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.RegisterPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CountDownTimerUtils;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.lanvatix.qhtask.app.widget.DelEditText;
import com.bumptech.glide.Glide;
import com.droidlover.xdroidmvp.router.Router;

import me.leefeng.promptlibrary.PromptDialog;

public class RegisterActivity extends BaseActivity<RegisterPresent> implements View.OnClickListener {
    private  TextView webInfo;
    private  DelEditText registerEditPhone;
    private  DelEditText registerEditCode;
    private  DelEditText loginEditCaptchaCode;
    private  DelEditText regEditPassWord;
    private  Button registerSendMessage;
    private  Button registerToRegister;
    private  ImageView registerClose;
    private  ImageView loginImageCaptcha;
    private CheckBox registerAgreement;
    private PromptDialog promptDialog;  //弹窗
    private ImageView  password_show_or_hide;//密码显示隐藏
    /**
     * Empty until a captcha is loaded; getCaptcha fills it with a millisecond timestamp and
     * showCaptcha with a key from its caller, and the SMS button refuses to proceed while it is
     * empty.
     */
    private String captcha_key=""; //验证码key
    private String userPhone;
    private String code; //短信验证码
    private String captcha; //图片验证码
    /**
     * Set only when an SMS request passes every check; while it is empty, registration is refused,
     * and its value is passed unchanged to ToRegister.
     */
    private String time="";
    private String pwd;
    private CountDownTimerUtils downTimerUtils;//短信倒计时
    private Handler handler = new Handler();
    /**
     * Built only in registerSuccess; the confirm listener reaches the dialog through this field to
     * cancel it.
     */
    private  CustomDialog mCustomDialog = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because initOnclickListener attaches listeners to the views it
        // looks up, and those fields are null until then.
        initView();
        initOnclickListener();
    }

    private void initOnclickListener() {
        registerClose.setOnClickListener(this);
        registerSendMessage.setOnClickListener(this);
        registerToRegister.setOnClickListener(this);
        loginImageCaptcha.setOnClickListener(this);
        password_show_or_hide.setOnClickListener(this);
        webInfo.setOnClickListener(this);
    }

    private void initView() {
         webInfo=findViewById(R.id.web_info);
         registerEditPhone=findViewById(R.id.registerEditPhone);
         registerEditCode=findViewById(R.id.registerEditCode);
        loginEditCaptchaCode=findViewById(R.id.loginEditCaptchaCode);
         regEditPassWord=findViewById(R.id.regEditPassWord);
         registerSendMessage=findViewById(R.id.registerSendMessage);
         registerToRegister=findViewById(R.id.registerToRegister);
         registerClose=findViewById(R.id.registerClose);
         loginImageCaptcha=findViewById(R.id.loginImageCaptcha);
         password_show_or_hide=findViewById(R.id.password_show_or_hide);
         registerAgreement=findViewById(R.id.registerAgreement);
         promptDialog=new PromptDialog(this);

         //短信倒计时
         downTimerUtils=new CountDownTimerUtils(registerSendMessage,60000,1000);

         // Needs webInfo, so it must stay after the findViewById calls above.
         initRules();

        //监听手机号码正则
          registerEditPhone.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {

              }

              @Override
              public void afterTextChanged(Editable s) {
                  // Each edit re-validates the number: the SMS button is enabled and white only
                  // for a valid mobile number, otherwise disabled and grey.
                  registerSendMessage.setEnabled(Tools.checkMobileNumber(s.toString()));
                  registerSendMessage.setTextColor(Tools.checkMobileNumber(s.toString())?Color.WHITE:Color.parseColor("#999999"));
                  // Every edit that leaves a valid number fetches a fresh captcha, which replaces
                  // captcha_key and clears the typed answer; an invalid number only hides the
                  // image and keeps the old key.
                  if (Tools.checkMobileNumber(s.toString())){
                     getCaptcha();
                  }else {
                      loginImageCaptcha.setVisibility(View.GONE);
                  }
              }
          });

    }

    private void initRules() {
        SpannableStringBuilder builder=new SpannableStringBuilder();

        // The span offsets below count characters in this exact text, so changing the wording
        // means recomputing them.
        builder.append("我已认真阅读并接受《用户协议》和《隐私政策》");

        //用户协议
        ClickableSpan userAgreement=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DetailWebViewActivity.launch(RegisterActivity.this,Api.getApiBaseUrl()+"agreement/app/detail/protocol");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#C32933"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        //隐私政策
        ClickableSpan privatePolicy=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DetailWebViewActivity.launch(RegisterActivity.this,Api.getApiBaseUrl()+"agreement/app/detail/privatePolicy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#C32933"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        // Offsets are start-inclusive and end-exclusive: 9 to 15 covers the six characters 《用户协议》
        // and 16 to 22 covers 《隐私政策》, leaving 和 at index 15 plain.
        builder.setSpan(userAgreement,9,15,0);//用户协议
        builder.setSpan(privatePolicy,16,22,0);//隐私政策


        // Without LinkMovementMethod the ClickableSpan onClick handlers never fire.
        webInfo.setMovementMethod(LinkMovementMethod.getInstance());   //开始响应点击事件
        webInfo.setText(builder, TextView.BufferType.SPANNABLE);
    }

    //显示图片验证码
    public void showCaptcha(String captchaData,String imgCaptchaKey){
        loginImageCaptcha.setVisibility(View.VISIBLE);
        // The key from the caller replaces any key set by getCaptcha, so the next SMS request
        // pairs the typed answer with this image.
        loginImageCaptcha.setImageBitmap(Tools.stringToBitmap(captchaData));
        captcha_key=imgCaptchaKey;
    }


    @Override
    public RegisterPresent newP() {
        return new RegisterPresent(this);
    }

    /**
     * Request code 1 matches the result code set in registerSuccess, so the launching activity can
     * recognise this screen's success result.
     */
    public static void launch(final Activity from) {
        Router.newIntent(from)
                .to(RegisterActivity.class)
                .requestCode(1)
                .launch();
    }

    /**
     * 开始倒计时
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loginImageCaptcha:	//图片验证码
                if(Tools.checkMobileNumber( registerEditPhone.getText().toString().trim())){
                    getCaptcha();
                }else{
                    showAlert("手机号码不正确，请重新输入");
                }
                break;
            case R.id.registerClose: //返回
                showKeyboard(false);
                finish();
                break;
            case R.id.registerSendMessage://发送短信
                //合法性检测
                userPhone=registerEditPhone.getText().toString().trim();
                captcha=loginEditCaptchaCode.getText().toString().trim();
                // Checks run in order and only the first failing one is reported.
                if(TextUtils.isEmpty(userPhone)){
                    showAlert("请输入手机号");
                }else if(!Tools.checkMobileNumber(userPhone)){
                    showAlert("您输入的手机号不正确");
                }else if(TextUtils.isEmpty(captcha_key)){
                    showAlert("请重新获取图形验证码");
                }else if(!registerAgreement.isChecked()){
                    showAlert("请您先阅读并接受协议");
                }else if(Tools.isFastClick()){
                    showAlert("点击速度过快，请休息一会");
                }else{
                    // Recorded only after every check passes; the same value goes with the SMS
                    // request and is later required and resent by registration.
                    time=System.currentTimeMillis()+"";
                    getmPresenter().sendMessage(userPhone,"phone_msg_register",time,captcha,captcha_key);
                }
                break;
            case R.id.registerToRegister: //注册
                userPhone=registerEditPhone.getText().toString().trim();
                code=registerEditCode.getText().toString().trim();
                pwd =regEditPassWord.getText().toString().trim();
                if(TextUtils.isEmpty(userPhone)){
                    showAlert("请输入手机号码");
                }else if(!Tools.checkMobileNumber(userPhone)){
                    showAlert("请输入正确的手机号码");
                }else if(TextUtils.isEmpty(code)){
                    showAlert("请输入短信验证码");
                }else if(TextUtils.isEmpty(pwd)){
                    showAlert("请输入密码");
                }else if(TextUtils.isEmpty(time)){
                    showAlert("请重新获取短信验证码");
                }else if(!registerAgreement.isChecked()){
                    showAlert("请您先阅读并接受协议");
                }else if(Tools.isFastClick()){
                    showAlert("点击速度过快，请休息一会");
                }else{
                    // The loading dialog stays up until dismissDia is called; nothing in this
                    // method hides it.
                    promptDialog.showLoading("注册中");
                    getmPresenter().ToRegister(userPhone,pwd,time,code);
                }
                break;
            case R.id.password_show_or_hide:
                password_show_or_hide.setSelected(!password_show_or_hide.isSelected());
                // TYPE_CLASS_TEXT is combined with a variation, and the toggled selected state
                // decides between visible and masked text.
                regEditPassWord.setInputType(InputType.TYPE_CLASS_TEXT | (password_show_or_hide.isSelected()
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Resetting the input type can move the cursor, so it is placed back at the end of
                // the text.
                regEditPassWord.setSelection(regEditPassWord.getText().length());
                break;
            default:break;
        }
    }

    public void dismissDia(){
        // promptDialog is created in initView, so the check only matters if this runs before that.
        if(promptDialog!=null){
            promptDialog.dismiss();
        }
    }

    public void getCaptcha(){
        // A fresh millisecond timestamp becomes the key and is appended to the image URL, e.g. key
        // 12345 loads sys/code/12345; the same key is later sent with the SMS request.
        captcha_key = System.currentTimeMillis()+"";
        Glide.with(loginImageCaptcha.getContext()).load(Api.getApiBaseUrl() +"sys/code/"+captcha_key).into(loginImageCaptcha);
        loginImageCaptcha.setVisibility(View.VISIBLE);
        // Clearing the typed answer keeps an old answer from being sent with the new key.
        loginEditCaptchaCode.setText("");
    }

    public void AgainGetCaptcha(){
        // Same phone check as tapping the captcha image, so no captcha is fetched for an invalid
        // number.
        if(Tools.checkMobileNumber(registerEditPhone.getText().toString().trim())){
            getCaptcha();
        }else{
            showAlert("手机号码不正确，请重新输入");
        }
    }

    //注册成功
    public void registerSuccess(){
        // Both the alert and the dialog are shown; only the dialog's tv_cancel button closes the
        // screen.
        showAlert("注册成功,请登录");
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    //我确定
                    case R.id.tv_cancel:
                        mCustomDialog.cancel();
                        // Result code 1 with result=true tells the caller that opened this screen
                        // through launch that registration succeeded.
                        setResult(1,new Intent().putExtra("result",true));
                        finish();
                        break;

                }
            }
        };

        mCustomDialog = new CustomDialog.Builder(this).view(R.layout.submit_dialog)
                .addViewOnclick(R.id.tv_cancel,onClickListener)   //确认框
                .setDialogAnim(R.style.Anim)
                .build();

        mCustomDialog.show();

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }
}
