/*
 * Personal settings screen that shows the logged-in user's phone, nickname, sex and verification
 * status, and links to address, password and real-name screens. initData builds the rows, shows a
 * loading dialog and asks the presenter for fresh user info; updateUserInfo then fills the rows
 * from getUserInfo(). onActivityResult reacts to the verification and password screens by closing
 * this one. The activity is registered with EventBus from initData to onDestroy, and posted
 * EventModel messages replace the phone text. showLoginAgain clears stored credentials and sends
 * the user to login.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.present.EditInfoPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.shop.AddressListActivity;
import com.lanvatix.qhtask.app.widget.BubblePopupWindow;
import com.lanvatix.qhtask.app.widget.TextViewWithPoint;
import com.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditInfoActivity extends BaseActivity<EditInfoPresent> {
    private TextView tvBoy;
    private TextView tvGirl;
    private View childSexChoose;
    private BubblePopupWindow bubblePopupWindow;
    TextView tvBack;
    TextView tvTitle;
    ImageView modificationPhoneNumber;
    EditText userEditPhone;
    EditText userEditNickName;
    TextViewWithPoint userEditSex;
    TextViewWithPoint userAddress;
    TextViewWithPoint userEditAuth;
    private TextViewWithPoint userEditPasswd;
    /**
     * Labels for the rows, picked by index in initView: 1 for sex, 2 for password, 3 for address,
     * 4 for verification; the tab runs spread the two-character labels to the width of the
     * four-character ones.
     */
    private String[] titles = {"生\t\t\t\t\t日", "性\t\t\t\t\t别", "修改密码", "地址管理", "实名认证"};


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Leaving is blocked while the nickname is blank after trimming, so a nickname of
                // only spaces also shows the alert.
                if (Tools.isEmpty(userEditNickName.getText().toString().trim())) {
                    showAlert("昵称不能为空");
                } else {
                    showKeyboard(false);
                    finish();
                }

                break;
            case R.id.modification_phone_number:
                showAlert("暂时无法修改手机号");
                break;
            case R.id.userAddress:
                AddressListActivity.launch(this);
                break;
            case R.id.userEditPasswd:
                ForgetPasswordActivity.launch(this, 1);
                break;
            case R.id.userEditAuth:
                // Opened for a result, so the outcome comes back to onActivityResult under
                // REQUEST_AFTER_AUTH.
                AuthenticationActivity.launch(this);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_editinfo;
    }


    private PromptDialog promptDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        // initView must run first because it creates promptDialog; calling showLoading before it
        // would use a null field.
        promptDialog.showLoading("加载中");
        getP().getUserInfo(AppSetting.Initial(this).getStringPreferences("TOKEN"));
        // Registration here is matched by unregister in onDestroy, so events are delivered only
        // between these two calls.
        EventBus.getDefault().register(this);

    }

    private void initView() {
        userEditSex.setText(titles[1]);
        tvTitle.setText("个人设置");
        promptDialog = new PromptDialog(this);
        userAddress.setText(titles[3]);
        userEditAuth.setText(titles[4]);
        // When the sign_mode string resource equals "2" the verification row is hidden; other
        // values leave it visible.
        if (App.getContext().getString(R.string.sign_mode).equals("2")) {
            userEditAuth.setVisibility(View.GONE);
        }
        // This row is looked up directly with findViewById rather than taken from a bound field.
        userEditPasswd = (TextViewWithPoint) findViewById(R.id.userEditPasswd);
        userEditPasswd.setText(titles[2]);
        userEditPasswd.setRedPoint(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With no user info the screen only alerts and opens login; otherwise each row is set from the
     * stored user, and a present username is shown and locked.
     */
    public void updateUserInfo() {
        if (getUserInfo() == null) {
            showAlert("未登录");
            LoginBActivity.launch(this);
        } else {
            userEditPhone.setText(getUserInfo().getMobile() == null ? "未绑定手机号" : getUserInfo().getMobile());
            if (getUserInfo().getUsername() == null) {
                userEditNickName.setHint("未设置用户名");
            } else {
                userEditNickName.setText(getUserInfo().getUsername());
                userEditNickName.setEnabled(false);
            }
            // Sex 0 shows male, 1 shows female; null or any other value shows a hint that sex is
            // filled in after verification.
            if (getUserInfo().getSex() != null && getUserInfo().getSex() == 0) {
                userEditSex.showStatusAndInfo("男\t");
            } else if (getUserInfo().getSex() != null && getUserInfo().getSex() == 1) {
                userEditSex.showStatusAndInfo("女\t");
            } else {
                userEditSex.showStatusAndInfo("实名认证后将同步性别");
            }
            // Only a real status of 1 shows verified without the red point or arrow; 0, null and
            // any other value all show unverified with both.
            if (getUserInfo().getRealStatus() != null && getUserInfo().getRealStatus() == 1) {
                //已认证
                userEditAuth.setRedPoint(false);
                userEditAuth.showStatusAndInfo("已认证");
                userEditAuth.showRightIcon(false);
                userEditAuth.setEnabled(true);
            } else if (getUserInfo().getRealStatus() != null && getUserInfo().getRealStatus() == 0) {
                userEditAuth.setRedPoint(true);
                userEditAuth.showStatusAndInfo("未认证");
                userEditAuth.showRightIcon(true);
                userEditAuth.setEnabled(true);
            } else {
                userEditAuth.setRedPoint(true);
                userEditAuth.showStatusAndInfo("未认证");
                userEditAuth.showRightIcon(true);
                userEditAuth.setEnabled(true);
            }
        }
    }

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(EditInfoActivity.class)
                .launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On verification success the row is switched to verified only if it still reads
        // unverified, and the screen then closes; a cancel result leaves it unchanged.
        if (requestCode == MyConstant.REQUEST_AFTER_AUTH) {
            if (resultCode == MyConstant.RESULT_AUTH_SUCCESS) {
                if (userEditAuth.getStatusText().equals("未认证")) {
                    userEditAuth.showStatusAndInfo("已认证");
                    userEditAuth.showRightIcon(false);
                    userEditAuth.setEnabled(true);
                    finish();
                }
            }
        } else if (requestCode == MyConstant.REQUEST_AFTER_PASSWORD) {
            // A successful password change also closes this screen, hiding the keyboard first.
            if (resultCode == MyConstant.RESULT_PASSWORD_SUCCESS) {
                showKeyboard(false);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public EditInfoPresent newP() {
        return new EditInfoPresent(this);
    }

    /**
     * Builds the update request with an empty header entry plus the given nickname, birth and
     * gender, and hands it to the presenter; goBackModifyUserInfo builds the same map but calls
     * the presenter's goBack variant.
     */
    private void modifyUserInfo(String nickname, String birth, String gender) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("header", "");
        params.put("nickname", nickname);
        params.put("birth", birth);
        params.put("gender", gender);
        getP().modifyUserInfo(params);
    }

    private void goBackModifyUserInfo(String nickname, String birth, String gender) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("header", "");
        params.put("nickname", nickname);
        params.put("birth", birth);
        params.put("gender", gender);
        getP().goBackModifyUserInfo(params);
    }

    /**
     * Any posted EventModel overwrites the phone field with its message text.
     */
    @Subscribe
    public void onEventMainThread(EventModel event) {
        userEditPhone.setText(event.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overwrites the stored USER_INFO and TOKEN preferences with empty strings, opens login, and
     * posts a ReloadEvent with LoginOutToRefreshView so subscribers can refresh, then closes this
     * screen.
     */
    public void showLoginAgain() {
        AppSetting.Initial(this).setStringPreferences("USER_INFO", "");
        AppSetting.Initial(this).setStringPreferences("TOKEN", "");
        LoginBActivity.launch(this);
        EventBus.getDefault().post(new ReloadEvent(MyConstant.LoginOutToRefreshView));
        showKeyboard(false);
        finish();
    }

    /**
     * Guarded because promptDialog is set only once initView has run.
     */
    public void disDialog() {
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
    }
}
