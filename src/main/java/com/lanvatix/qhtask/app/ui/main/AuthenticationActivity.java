/*
 * Screen for real-name verification: the user enters a name and an ID card number, and a presenter
 * submits them with the stored token. The submit view is enabled only while the typed card number
 * passes Tools.checkCardId, and a tap runs the same checks again before sending. The presenter's
 * outcome comes back through success or fail, which set the activity result and close the screen.
 * EditInfoActivity reads that result under the request code used in launch. The loading dialog
 * shown on submit is closed through disDialog.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.present.AuthenticationPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptDialog;

public class AuthenticationActivity extends BaseActivity<AuthenticationPresent> {

    private static final String TAG = "AuthenticationActivity";

    /**
     * Filled by AuthenticationActivity_ViewBinding before initData runs; the binding class assigns
     * these fields directly, so they stay package-visible.
     */
    TextView tvBack;
    TextView tvTitle;
    TextView tv_mine_auth;
    EditText userEditRealName;
    EditText userEditCardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_auth;
    }

    /**
     * Created in initView, so any call to showLoading must come after initData.
     */
    private PromptDialog promptDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        tvTitle.setText("实名认证");
        promptDialog = new PromptDialog(this);
        if (getUserInfo() != null) {
            // A null real status counts as not verified; only a status of 1 plus a non-empty
            // stored card number locks both fields, and the card number is shown masked through
            // Tools.getDesensitization.
            if (null != getUserInfo().getRealStatus() && getUserInfo().getRealStatus() == 1) {
                //说明已经认证过,把姓名和身份证号放进来
                if (!TextUtils.isEmpty(getUserInfo().getIdCard())) {
                    userEditRealName.setText(getUserInfo().getName());
                    userEditCardId.setText(Tools.getDesensitization(getUserInfo().getIdCard()));
                    userEditCardId.setEnabled(false);
                    userEditRealName.setEnabled(false);
                }
            }
        }


        // The watcher is added after the prefill, so the setText calls above do not change the
        // submit view's enabled state.
        userEditCardId.addTextChangedListener(new TextWatcher() {
            /**
             * 编辑框的内容发生改变之前的回调方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                XLog.e("输入前确认执行该方法", "开始输入");
            }

            /**
             * 编辑框的内容正在发生改变时的回调方法 >>用户正在输入
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                XLog.e("输入过程中执行该方法", "文字变化");
            }

            /**
             * 编辑框的内容改变以后,用户没有继续输入时 的回调方法
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the submit view follows the current text; deleting one
                // digit from a valid number turns it off again.
                tv_mine_auth.setEnabled(Tools.checkCardId(s.toString()));
            }
        });

    }

    /**
     * The request code lets EditInfoActivity.onActivityResult pick out this screen's
     * RESULT_AUTH_SUCCESS or RESULT_AUTH_CANCEL.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(AuthenticationActivity.class)
                .data(new Bundle())
                .requestCode(MyConstant.REQUEST_AFTER_AUTH)
                .launch();
    }

    /**
     * Called from the debounced listeners set in AuthenticationActivity_ViewBinding for tv_back
     * and tv_mine_auth.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                setResult(MyConstant.RESULT_AUTH_CANCEL);
                showKeyboard(false);
                finish();
                break;
            case R.id.tv_mine_auth:
                // Checks go in order: empty name, empty card number, then card format, and only
                // the first failing check shows its alert; for example, both fields empty shows
                // only the name prompt.
                if (TextUtils.isEmpty(userEditRealName.getText().toString())) {
                    showAlert("请输入真实姓名！");
                } else if (TextUtils.isEmpty(userEditCardId.getText().toString())) {
                    showAlert("请输入身份证号码！");
                } else if (!Tools.checkCardId(userEditCardId.getText().toString())) {
                    showAlert("请输入正确的身份证号码！");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", userEditRealName.getText().toString());
                    map.put("idCard", userEditCardId.getText().toString());
                    showKeyboard(false);
                    // A fast repeat tap shows a warning and sends nothing, so the loading dialog
                    // is not opened twice for one submit.
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                    } else {
                        promptDialog.showLoading("提交中");
                        // The request carries the stored TOKEN preference plus a map with keys
                        // name and idCard taken from the text as typed.
                        getP().certification(AppSetting.Initial(this).getStringPreferences("TOKEN"), map);
                    }

                }
                break;
        }
    }

    /**
     * Locks the inputs, reports RESULT_AUTH_SUCCESS to the caller and closes the screen.
     */
    public void success() {
        showAlert("提交成功，实名认证成功");
        tv_mine_auth.setEnabled(false);

        userEditRealName.setEnabled(false);
        userEditCardId.setEnabled(false);
        setResult(MyConstant.RESULT_AUTH_SUCCESS);
        finish();
    }

    public void fail(String msg) {
        showAlert(msg);
        // A message containing "已实名" is treated as already verified, so the caller gets the same
        // success result as from success(); any other message clears both fields so the user must
        // type again.
        if (msg.contains("已实名")) {
            setResult(MyConstant.RESULT_AUTH_SUCCESS);
            finish();
        } else {
            userEditRealName.setText("");
            userEditCardId.setText("");
        }
    }

    /**
     * Guarded because promptDialog exists only after initView has run.
     */
    public void disDialog() {
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
    }

    @Override
    public AuthenticationPresent newP() {
        return new AuthenticationPresent(this);
    }
}
