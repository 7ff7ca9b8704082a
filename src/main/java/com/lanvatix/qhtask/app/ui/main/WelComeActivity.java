/*
 * Runs the startup screen: it shows a splash image, asks the presenter for the ad slot
 * configuration and for the server's version, and lets the user reach MainActivity only once the
 * version step has settled and the privacy agreement is stored as accepted. A newer server version
 * code leads to an update dialog that downloads the APK with OkGo and hands it to the system
 * installer, asking for storage permission first if it is not yet granted. When no update is
 * pending, initServerPic marks the version step done and shows the privacy dialog if the stored
 * version or agreement does not match the installed build. goMain is reached from the ad config,
 * the AdHolder callback, the privacy dialog and onResume, so two flags make it wait for the
 * version step and replay the waiting call afterwards.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.NetworkUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.AdConfigResults;
import com.lanvatix.qhtask.app.model.CheckVersionResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.WelComePresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Views are bound by WelComeActivity_ViewBinding, and the presenter used by getP and getmPresenter
 * comes from newP.
 */
public class WelComeActivity extends BaseActivity<WelComePresent> {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Dialog built by initDialog; the click listeners cancel it through this field, so it must
     * point at the dialog currently shown.
     */
    private CustomDialog dialog = null;
    /**
     * Download address from the last successful version check, read later by DownloadApk when the
     * user starts the update.
     */
    private String server_download_url;
    /**
     * Set only by a successful download; the install button uses it to install the same file again
     * without fetching it.
     */
    private File file_download = null;
    private CustomDialog updateDialog, yinsiDialog;
    private AdHolder adHolder;
    /**
     * Set in onStop so that the next onResume calls goMain again once the user comes back to this
     * screen.
     */
    private boolean mForceGoMain = false;
    /** Set by initServerPic once the version check leaves no update to install first. */
    private boolean mVersionChecked = false;
    /** Set when goMain was called before that, so initServerPic goes on to the main screen. */
    private boolean mMainWaiting = false;



    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏显示
            //设置全面屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//支持全面屏
        ivSplash.setImageResource(R.mipmap.ic_splash);
        // Copies the CHANNEL_NAME manifest meta-data into preferences so it can be read later
        // without a Context lookup of the manifest.
        AppSetting.Initial(context).setStringPreferences("CHANNEL_NAME", Tools.getAppMetaData(context, "CHANNEL_NAME"));

        if (!AppSetting.Initial(context).getBooleanPreferences("CAMERA")) {
            AppSetting.Initial(context).setBooleanPreferences("CAMERA", false);
        }
        // Both requests start here with no fixed order between them; the ad config path may call
        // goMain before the version check ends, which is why goMain can defer through
        // mMainWaiting.
        getP().getAdConfig();

        init();

        adHolder = AdHolder.getInstance();
        // Registered after the requests have started; AdHolder can route back to goMain through
        // it, and onDestroy clears it so this activity is no longer referenced.
        adHolder.setgoMainCallBack(() -> goMain());


    }

    private void init() {
        // Also rerun after storage permission is granted, so the version is fetched again and
        // getVersionSuccess can show the update dialog.
        getmPresenter().getVersionInfo();



    }



    /**
     * Defers until initServerPic has run: an early call only sets mMainWaiting and returns. After
     * that it opens MainActivity with 0 and finishes, but only when 'agree' is stored as true and
     * the activity is not already finishing, so a call made while the privacy dialog is open does
     * nothing and the agree button calls it again.
     */
    public void goMain() {
        if (!mVersionChecked) {
            mMainWaiting = true;
            return;
        }
        // 用户同意隐私政策
        if ((AppSetting.Initial(context).getBooleanPreferences("agree")) && !isFinishing()) {
            MainActivity.launch(context, 0);
            finish();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            //WRITE_EXTERNAL_STORAGE 请求码
            case MyConstant.REQUEST_CHECK_PREMISS:
                // Only WRITE_EXTERNAL_STORAGE is requested with this code, so the loop normally
                // sees one entry; a result of 0 equals PERMISSION_GRANTED and restarts the version
                // check through init.
                for (int i = 0; i < permissions.length; i++) {

                    if (grantResults[i] == 0) {
                        //用户同意授权
                        init();
                    } else {
                        // True means the user denied but may still be asked, so this dialog offers
                        // another system request; false after a denial means the system prompt
                        // will not appear, so the other dialog sends the user to the app settings
                        // page and closes this activity.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(WelComeActivity.this, permissions[i])) {
                            initDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.dialog_cancel:
                                            dialog.cancel();
                                            finish();
                                            break;
                                        case R.id.dialog_apply:
                                            //当前请求权限是写SD卡
                                            dialog.cancel();
                                            // Checked again before requesting, because the
                                            // permission may already have been granted by the time
                                            // the user taps apply.
                                            boolean b = ContextCompat.checkSelfPermission(WelComeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                            if (b) {//判断是否已经赋予权限
                                                init();
                                            } else {
                                                //这里就会弹出Android6.0的系统申请框
                                                ActivityCompat.requestPermissions(WelComeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MyConstant.REQUEST_CHECK_PREMISS);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, R.layout.dialog_custom);


                        } else {
                            initDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.dialog_cancel:
                                            dialog.cancel();
                                            finish();
                                            break;
                                        case R.id.dialog_apply:
                                            //当前请求权限是写SD卡
                                            dialog.cancel();
                                            getAppDetailSettingIntent(WelComeActivity.this);
                                            finish();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, R.layout.dialog_custom_permission_granted);


                        }
                    }
                }

                break;
        }
        // The superclass is notified for every request code, not just the storage one handled
        // above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Stores the new dialog in the dialog field before showing it, because the listener passed in
     * cancels it through that field; one listener serves both buttons and tells them apart by view
     * id.
     */
    private void initDialog(View.OnClickListener onClickListener, int custom) {
        dialog = new CustomDialog.Builder(this)
                .view(custom)
                .addViewOnclick(R.id.dialog_cancel, onClickListener)
                .addViewOnclick(R.id.dialog_apply, onClickListener)
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        // Replaces the registered callback with null so AdHolder's singleton no longer holds this
        // destroyed activity's goMain.
        adHolder.setgoMainCallBack(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        // goMain keeps its own checks, so this retry does nothing until the version step is done
        // and 'agree' is stored as true.
        if(mForceGoMain){
            goMain();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SDK 9 and later open the system app details page for this package through a package:
        // URI; older versions name the settings component directly and pass the package as an
        // extra.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }


    @Override
    public WelComePresent newP() {
        // Supplies the presenter instance; WelComePresent receives this activity so it can call
        // its public result methods.
        return new WelComePresent(this);
    }


    /**
     * A failed version check is treated like having no update, so startup goes on to the privacy
     * check.
     */
    public void getVersionFail() {
        initServerPic();
    }

    /**
     * Compares the installed version code with the server's: installed 12 against server 13 takes
     * the update path, while 13 against 13 goes straight to initServerPic. Without storage
     * permission it requests it instead; a grant reruns init, which fetches the version again and
     * comes back here.
     */
    public void getVersionSuccess(CheckVersionResults.DataDTO serverVersion) {
        server_download_url = serverVersion.getDownloadUrl();
        int versionCode = Kits.Package.getVersionCode(this);


        if (versionCode < serverVersion.getVersionCode()) {
            boolean b = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (b) {//判断是否已经赋予权限
                showUpdateDialog(WelComeActivity.this, server_download_url, serverVersion.getUpdateContent(), serverVersion.getIsForce());
            } else {
                //这里就会弹出Android6.0的系统申请框
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MyConstant.REQUEST_CHECK_PREMISS);
            }
       }else{
            initServerPic();
        }


    }

    /**
     * The update button's text doubles as its state: '立即更新' starts a download, progress shows a
     * percentage with the button disabled, success switches it to '立即安装' and an error switches it
     * back. welComeActivity is this same activity, passed on to the download and install steps.
     */
    private void showUpdateDialog(WelComeActivity welComeActivity, String downloadUrl, String updateContent,int isForce) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.update_now:
                        // The button is looked up on every click because its text is what decides
                        // between downloading and installing.
                        Button button = updateDialog.findView(R.id.update_now);
                        if (button.getText().equals("立即更新")) {
                            // On Wi-Fi the download starts at once; on another connected network a
                            // confirmation dialog asks first; with no connection the tap does
                            // nothing.
                            if (NetworkUtils.isConnected() && NetworkUtils.isWifiConnected()) {

                                button.setText("准备下载中");

                                DownloadApk(welComeActivity, button);

                            } else if (NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                                new AlertDialog.Builder(welComeActivity)
                                        .setTitle("提示")
                                        .setMessage("非WIFI网络是否继续下载")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getvDelegate().toastShort("开始下载");
                                                button.setText("准备下载中");
                                                DownloadApk(welComeActivity, button);
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .show();
                            }
                        } else if (button.getText().equals("立即安装")) {
                            if (file_download != null) {
                                InstallApk(file_download, welComeActivity);
                            }
                        }
                        break;
                    // Skipping the update continues startup, so the privacy check and main screen
                    // are still reached.
                    case R.id.dialog_cancel:
                        updateDialog.cancel();
                        initServerPic();
                        break;
                }


            }

            private void DownloadApk(WelComeActivity welComeActivity, Button button) {
                // The current time in the name gives each download its own file: the package name
                // followed by the milliseconds and '.apk'.
                String apkName = getPackageName() + System.currentTimeMillis() + ".apk";
                OkGo.get(server_download_url)
                        .execute(new FileCallback(apkName) {

                            @Override
                            public void onSuccess(File file, Call call, Response response) {
                                button.setText("立即安装");
                                button.setEnabled(true);
                                file_download = file;
                                XLog.e(file.getPath());

                                // Installation starts at once; the button stays on '立即安装' so the
                                // user can start it again from file_download.
                                InstallApk(file, welComeActivity);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A failed download offers the update again.
                                button.setText("立即更新");
                                button.setEnabled(true);
                            }

                            @Override
                            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                                // The percent formatter turns progress 0.42 into text like 42%;
                                // the button is disabled on each update so it cannot be tapped
                                // mid-download.
                                NumberFormat instance = NumberFormat.getPercentInstance();

                                button.setEnabled(false);
                                button.setText(instance.format(progress));
                            }
                        });


            }
        };
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .view(R.layout.dialog_update)
                .addViewOnclick(R.id.dialog_cancel, onClickListener)
                .addViewOnclick(R.id.update_now, onClickListener)
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim);

        updateDialog = builder.build();
        LinearLayout linearLayout = updateDialog.findView(R.id.details_dialog_ll);
        TextView textView = updateDialog.findView(R.id.update_content);
        // Any isForce value other than 0 leaves details_dialog_ll visible.
        if(isForce==0){ //强制更新
            linearLayout.setVisibility(View.GONE);
        }
        // The search key is consumed; Back dismisses the dialog and closes the whole activity
        // instead of continuing startup, and other keys return false so they are handled normally.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                updateDialog.dismiss();
                finish();
                return false;
            }
        });
        textView.setText(updateContent);
        updateDialog.show();

    }

    /**
     * Marks the version step done first so goMain stops deferring. The privacy dialog appears when
     * no version is stored, the stored version string differs from the installed code, or 'agree'
     * is false: stored "12" with installed 13 asks again even if the user agreed before. A goMain
     * call held back by mMainWaiting is then replayed; while the dialog is open 'agree' is false,
     * so it launches nothing.
     */
    private void initServerPic() {
        mVersionChecked = true;
        if (AppSetting.Initial(context).getStringPreferences("version") == null) {
            showYinSiDialog();
        }else{
            if (!(AppSetting.Initial(context).getStringPreferences("version").equals("" + Kits.Package.getVersionCode(this))
                    && AppSetting.Initial(context).getBooleanPreferences("agree"))) {
                showYinSiDialog();
            }

        }
        if (mMainWaiting) {
            goMain();
        }


    }

    /**
     * Each slot name becomes a preference key holding its slot id, so later entries with the same
     * name are written after earlier ones. With no 'adsplash' id startup goes straight to goMain;
     * otherwise the splash ad is loaded into mSplashContainer.
     */
    public void setAdConfig(List<AdConfigResults.DataDTO> configResults) {


        XLog.e(configResults.toString());

        for (AdConfigResults.DataDTO configResult : configResults) {
            AppSetting.Initial(context).setStringPreferences(configResult.getSlotName(),configResult.getSlotId());

        }
        if(Tools.isEmpty(AppSetting.Initial(context).getStringPreferences("adsplash"))){
            goMain();
        }else{
            AdHolder.getInstance()
                    .loadAndShowSplashAd(context, AppSetting.Initial(context).getStringPreferences("adsplash"),mSplashContainer);
        }


    }


    private void showYinSiDialog() {
        // Clearing 'agree' first keeps goMain from leaving until the user taps agree, even if it
        // was true for an older version.
        AppSetting.Initial(this).setBooleanPreferences("agree", false);
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .view(R.layout.dialog_yinsi)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yinsiDialog.cancel();
                        finish();
                    }
                })
                .addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing initializes the ad SDK, stores the current version code as a
                        // string with 'agree' true, and then calls goMain, which passes because
                        // mVersionChecked was set before this dialog was shown.
                        AdHolder.getInstance().initSDK();
                        AppSetting.Initial(WelComeActivity.this).setStringPreferences("version", "" + Kits.Package.getVersionCode(WelComeActivity.this));
                        AppSetting.Initial(WelComeActivity.this).setBooleanPreferences("agree", true);

                        goMain();
                        yinsiDialog.cancel();
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim);

        yinsiDialog = builder.build();
        TextView textView = yinsiDialog.findView(R.id.text_info);
        SpannableStringBuilder spannableStringBuilder = new    SpannableStringBuilder();
        spannableStringBuilder.append("请您务必谨慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。\n" +
                "您可以阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        // Both spans cover fixed character offsets in the text above, 114 to 120 and 121 to 127,
        // so rewording that text moves what they cover. Each opens a web page under the API base
        // URL.
        spannableStringBuilder.setSpan(new    ClickableSpan() {
                                           @Override
                                           public void onClick(View view){
                                               DetailWebViewActivity.launch(WelComeActivity.this, Api.getApiBaseUrl() + "agreement/app/detail/protocol");
                                           }
                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               super.updateDrawState(ds);
                                               // The link color and lack of underline are applied
                                               // after the default link drawing state is set.
                                               ds.setColor(Color.parseColor("#C32933"));
                                               ds.setUnderlineText(false);    // 去掉下划线
                                           }
                                                                   }, 114, 120, 0);
        spannableStringBuilder.setSpan(new    ClickableSpan() {
                                           @Override
                                           public void onClick(View view) {

                                               DetailWebViewActivity.launch(WelComeActivity.this, Api.getApiBaseUrl() + "agreement/app/detail/privatePolicy");

                                           }
                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               super.updateDrawState(ds);
                                               ds.setColor(Color.parseColor("#C32933"));
                                               ds.setUnderlineText(false);    // 去掉下划线
                                           }
                                                                                    }, 121, 127, 0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());    // 这步很重要 为了让其可以响应点击事件
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);


        // Same key handling as the update dialog: search is consumed, and Back closes the activity
        // instead of continuing startup.
        yinsiDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                yinsiDialog.dismiss();
                finish();
                return false;
            }
        });


        yinsiDialog.show();
    }

    /**
     * 安装 APK
     */
    private void InstallApk(File apk, WelComeActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // .apk是没有类型属性的，这里加以区分
        // 所以要为它加个所谓的MIME类型
        // 低版本和高版本处理方式不同（getUriForFile需要FileProvider处理）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file: URI handed to another app throws FileUriExposedException, so
            // the file is shared through this FileProvider authority with a read grant; the
            // authority string has to match the provider declared for the app.
            Uri contentUri = FileProvider.getUriForFile(activity, "com.lanvatix.qhtask.fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // setFlags replaces any earlier flags on this intent with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

}
