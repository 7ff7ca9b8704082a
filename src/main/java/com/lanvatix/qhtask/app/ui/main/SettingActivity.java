/*
 * Runs the settings screen: cache clearing, logout, an account deletion request, the privacy
 * policy page and a hidden switch between two server environments. Its view fields are filled and
 * onViewClicked is attached by SettingActivity_ViewBinding, and initView reads those fields, so
 * the binding must be in place before initData runs. Network work goes through SettingPresent.
 * showDeleteUserDialog is public so code outside the class can show the deletion agreement text it
 * receives.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.SettingPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.lanvatix.qhtask.app.widget.TextViewWithPoint;
import com.droidlover.xdroidmvp.router.Router;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresent> {
    /**
     * Package-private rather than private so SettingActivity_ViewBinding can assign them directly.
     */
    TextViewWithPoint tvSettingLoginOut;
    TextViewWithPoint tvSettingCleancache;
    TextViewWithPoint tvSettingChange;
    TextViewWithPoint tvSettingDelete;
    TextViewWithPoint tvSettingYinsi;
    TextView tvTitle;
    TextView tvBack;

    private CustomDialog dialog=null;

    /**
     * Indexes 0 to 4 go to the cache, delete, environment, privacy and logout rows in initView, so
     * reordering this array changes the labels.
     */
    private String[] titles = {"清除缓存", "注销账户", "环境切换", "隐私政策", "退出登录"};


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent(this);
    }

    private void initView() {
        tvTitle.setText("设置");
        tvSettingCleancache.setText(titles[0]);
        tvSettingDelete.setText(titles[1]);
        tvSettingChange.setText(titles[2]);
        tvSettingYinsi.setText(titles[3]);
        tvSettingLoginOut.setText(titles[4]);

        // While this row is hidden, showListDialog cannot be reached from the screen.
        tvSettingChange.setVisibility(View.GONE); //隐藏环境切换

        // Logout and deletion only show for a signed-in user, judged by getUserInfo returning
        // non-null.
        tvSettingLoginOut.setVisibility(getUserInfo()==null?View.GONE:View.VISIBLE);
        tvSettingDelete.setVisibility(getUserInfo()==null?View.GONE:View.VISIBLE);

        // If measuring the cache throws, the row shows 0K instead of staying blank.
        try {
            String total_cache = Tools.getTotalCacheSize(this);
            tvSettingCleancache.showStatusAndInfo(total_cache);
        } catch (Exception e) {
            e.printStackTrace();
            tvSettingCleancache.showStatusAndInfo("0K");
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退出登录
            case R.id.tv_setting_loginout:
                // The token is read and handed to the presenter before the stored TOKEN is blanked
                // below; moving this call after that would send an empty token.
                getP().logout(AppSetting.Initial(this).getStringPreferences("TOKEN"));
                AppSetting.Initial(this).setStringPreferences("USER_INFO","");
                AppSetting.Initial(this).setStringPreferences("TOKEN","");
                AppSetting.Initial(context).setBooleanPreferences("firstPwdLevel", false);
                AppSetting.Initial(this).setBooleanPreferences("pwdLevel",false);
                AppSetting.Initial(context).setIntPreferences("inserted_ad_num",0);
                AppSetting.Initial(context).setIntPreferences("rewarded_ad_num",0);
                AppSetting.Initial(context).setIntPreferences("main_ad_flag",0);

                //发重新加载事件
                EventBus.getDefault().post(new ReloadEvent(MyConstant.LoginOutToRefreshView));
                finish();
                break;
                //隐私政策
            case R.id.tv_setting_yinsi:
                // The settings screen closes as soon as the policy page is launched.
                DetailWebViewActivity.launch(this,Api.getApiBaseUrl()+"agreement/app/detail/privatePolicy");
                finish();
                break;
                //注销账户
            case R.id.tv_setting_delete:
                //注销协议
                getP().DeleteUserAgreement("delete_user");
                break;
            //清除缓存
            case R.id.tv_setting_cleancache:
                // Success is judged by reading the size back: only an exact 0K counts as cleared,
                // and the label is refreshed only in that case.
                Tools.clearAllCache(this);
                try {
                    if (Tools.getTotalCacheSize(this).equals("0K")) {
                        tvSettingCleancache.showStatusAndInfo(Tools.getTotalCacheSize(this));
                        showAlert("清除成功");
                    } else {
                        showAlert("清除失败");
                    }
                    // Reached only if both size reads succeed; an exception before this line
                    // leaves the stored DEBUG choice in place.
                    AppSetting.Initial(this).removePreferences("DEBUG"); //清除本地环境设置
                } catch (Exception e) {
                    showAlert("清除失败");
                    e.printStackTrace();
                }
                break;
                //切换环境
            case R.id.tv_setting_change:
                showListDialog();
                break;
                //返回
            case R.id.tv_back:
                finish();
                break;

            default:
                break;

        }
    }

    /**
     * info is the agreement text shown in the dialog; agreeing sends the deletion request and
     * shows a notice but does not log the user out here.
     */
    public void showDeleteUserDialog(String info){

        dialog=new CustomDialog.Builder(this).view(R.layout.dialog_delete_user)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // The listeners read the dialog field, which is assigned before the dialog
                       // is shown and any button can be pressed.
                       dialog.cancel();
                    }
                })//不同意
                .addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      //同意
                        getP().requestDeleteUser();
                        showAlert("你的请求已发出，系统将尽快为您处理注销事宜");
                        dialog.cancel();
                    }
                }) // 同意
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();

       // The body text is set on the built dialog before it is shown.
       TextView content_text =dialog.findView(R.id.text_info);
       content_text.setText(info);

        dialog.show();
    }

    public static void launch(final Activity from) {
        Router.newIntent(from)
                .to(SettingActivity.class)
                .launch();
    }

    private void showListDialog() {
        final String[] items = {"正式环境","测试环境"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("环境切换功能");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 stores DEBUG false and index 1 stores true; the choice is only saved
                // here, and the message asks the user to restart.
                if(which==0){
                    AppSetting.Initial(SettingActivity.this).setBooleanPreferences("DEBUG",false); //正式环境
                }else{
                    AppSetting.Initial(SettingActivity.this).setBooleanPreferences("DEBUG",true); //测试环境
                }
                showAlert("已选择"+items[which]+"请重启应用");
            }
        });
        listDialog.show();
    }





    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_settings;
    }
}
