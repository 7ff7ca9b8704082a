/*
 * Builds the account tab. It shows the signed-in user's name, avatar, badge and verification
 * state, and sends each menu or order-status tap to the matching screen, or to login when no user
 * is cached. It also handles replacing the avatar. initData binds the views and then fills them
 * from the cached user; the header is refreshed again on resume and whenever a matching
 * ReloadEvent arrives over the event bus. An avatar change runs as a chain: explanation dialog,
 * source sheet, camera or gallery, crop screen, then upload through the presenter, with tempFile
 * carrying the camera output between the request and its result.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppKit;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.PermissionUtils;
import com.lanvatix.qhtask.app.kit.QRCodeUtil;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.kit.UrlDomainUtils;
import com.lanvatix.qhtask.app.model.UserEntity;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.MinePresent;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;
import com.lanvatix.qhtask.app.ui.main.ClipImageActivity;
import com.lanvatix.qhtask.app.ui.main.EditInfoActivity;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.lanvatix.qhtask.app.ui.main.MyAwardActivity;
import com.lanvatix.qhtask.app.ui.main.MyGroupActivity;
import com.lanvatix.qhtask.app.ui.main.MyNoticeActivity;
import com.lanvatix.qhtask.app.ui.main.MyOrderActivity;
import com.lanvatix.qhtask.app.ui.main.SettingActivity;
import com.lanvatix.qhtask.app.ui.shop.ShopOrderActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CircleImageView;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.lanvatix.qhtask.app.widget.TextViewWithPoint;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;

import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Optional;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paired with MinePresent through newP. Every login-gated action tests getUserInfo() for null
 * rather than checking the stored token.
 */
public class MineFragment extends BaseFragment<MinePresent> {

    private static final String TAG = "MineFragment";

    private TextView tv_name;
    private CircleImageView ivHead;
    private RelativeLayout rl_is_login;
    private RelativeLayout rl_login_in;
    private TextView tvIsOrgan;
    private LinearLayout title_container; //标题父容器
    /**
     * Labels are applied by child position in title_container during initView. The i-th child gets
     * titles[i] only when it is a TextViewWithPoint, so children of other types still use up an
     * index.
     */
    private final String[] titles = new String[]{"我的订单", "团队信息", "我的徽章", "系统公告", "邀请好友", "客服", "个人设置", "设置"};
    /**
     * Action-sheet dialog created in initView and reused by uploadPicImage, so initView must have
     * run before any avatar tap.
     */
    private PromptDialog dialog;
    /**
     * Target file for a camera capture. openCamera sets it and onActivityResult reads it when the
     * capture returns; after a successful crop it is repointed at the cropped image's path.
     */
    private File tempFile;
    private CustomDialog requestCamera = null; //相机权限弹窗
    private CustomDialog invitationDialog = null; //邀请码弹窗
    /**
     * Container for a feed ad, made visible only by SyncData once ads are reported ready and
     * enabled.
     */
    FrameLayout adMine;

    LinearLayout taskOrderContainer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean useEventBus() {
        // Opts the fragment into event-bus delivery, which the two @Subscribe handlers below
        // depend on.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views must be bound before checkUserInfoState writes into them, so these two calls
        // cannot swap order.
        initView();
        checkUserInfoState(); //检查本地用户信息
    }

    /**
     * Each gated entry opens the login screen when no user is cached, otherwise the target screen.
     * The integer passed to ShopOrderActivity or MyOrderActivity selects a tab, for example -1 for
     * all orders and 0 for awaiting payment in the shop list, while MyOrderActivity uses 0, 1, 3
     * and -1 for its own states. Notices and settings open without a login check.
     */
    @OnClick({R.id.tv_order_all, R.id.tv_employ, R.id.tv_submit, R.id.tv_rating, R.id.tv_evaluate,
            R.id.tv_pending, R.id.tv_arrived, R.id.tv_purchased, R.id.tv_refund,
            R.id.tv_my_order, R.id.tv_my_editinfo, R.id.tv_my_award, R.id.tv_my_notice, R.id.tv_my_group, R.id.tv_my_invitation,
            R.id.tv_my_kf, R.id.tv_my_setting, R.id.tv_login, R.id.iv_head, R.id.tv_isOrgan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_all://全部订单
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    ShopOrderActivity.launch(context, -1);
                }
                break;
            case R.id.tv_submit://待提交
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    MyOrderActivity.launch(getActivity(), 0);
                }
                break;
            case R.id.tv_employ: //待接单
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    MyOrderActivity.launch(getActivity(), 1);
                }
                break;
            case R.id.tv_rating: //待评分
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    ShopOrderActivity.launch(context, 4);
                }
                break;
            case R.id.tv_evaluate: //待审核
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    MyOrderActivity.launch(getActivity(), 3);
                }
                break;

            case R.id.tv_pending://待付款
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    ShopOrderActivity.launch(context, 0);
                }
                break;
            case R.id.tv_arrived://待发货
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    ShopOrderActivity.launch(context, 3);
                }
                break;
            case R.id.tv_purchased://待收货
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    ShopOrderActivity.launch(context, 1);
                }
                break;
            case R.id.tv_refund: //已取消
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    ShopOrderActivity.launch(context, 5);
                }
                break;
            case R.id.iv_head: //头像点击
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context); //未登录的去登录，否则修改头像
                } else {
                    // The CAMERA preference records that the user accepted the explanation dialog.
                    // Once it is set, head taps go straight to the source sheet.
                    if (AppSetting.Initial(context).getBooleanPreferences("CAMERA")) {
                        uploadPicImage();
                    } else {
                        //申请权限
                        showRequestCamera();
                    }
                }
                break;
            case R.id.tv_login://去登录
                // When a user is already cached this tap does nothing.
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                }
                break;
            case R.id.tv_my_order://我的订单
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    MyOrderActivity.launch(getActivity(),-1);
                }
                break;
            case R.id.tv_my_editinfo://个人资料
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    EditInfoActivity.launch(context);
                }
                break;
            // The badge label in the header and the badge menu entry open the same screen.
            case R.id.tv_isOrgan:  //我的徽章
            case R.id.tv_my_award: //我的徽章
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    MyAwardActivity.launch(getActivity());
                }
                break;
            case R.id.tv_my_notice: //系统公告
                MyNoticeActivity.launch(context);
                break;
            case R.id.tv_my_group: //我的团队
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    MyGroupActivity.launch(context);
                }
                break;
            case R.id.tv_my_invitation: //邀请好友
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                    return;
                }
                // A tap that Tools.isFastClick flags is turned away with an alert instead of
                // sending another invitation request.
                if (Tools.isFastClick()) {  //防止重复点击
                    showAlert("点击速度过快，请休息一会");
                    return;
                }
                // Only the request is made here, using the stored TOKEN; nothing is displayed by
                // this branch.
                getP().getInvitationUrl(AppSetting.Initial(getContext()).getStringPreferences("TOKEN")); //获取邀请连接
                break;
            case R.id.tv_my_kf: //客服
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                    return;
                }
                // The service page depends on the app_name string resource, so builds with
                // different app names open different agreement paths under the API base URL. A
                // name not listed leaves the tap with no effect.
                switch (getResources().getString(R.string.app_name)) {
                    case "荣盛":
                        DetailWebViewActivity.launch(context, Api.getApiBaseUrl() + "agreement/app/detail/service_wdx");
                        break;
                    case "家福康商城":
                        DetailWebViewActivity.launch(context, Api.getApiBaseUrl() + "agreement/app/detail/service");
                        break;
                    case "启航":
                        DetailWebViewActivity.launch(context, Api.getApiBaseUrl() + "agreement/app/detail/service");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_my_setting:
                SettingActivity.launch(context); //设置
                break;
        }
    }

    //请求调用相机
    private void showRequestCamera() {
        // The dialog is kept in a field so its own button listeners can dismiss it.
        requestCamera = new CustomDialog.Builder(getActivity())
                .view(R.layout.dialog_requestcamera)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCamera.dismiss();
                    }
                })
                .addViewOnclick(R.id.dialog_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set only on confirm, so cancelling brings this dialog back
                        // on the next head tap, while confirming skips it from then on.
                        AppSetting.Initial(context).setBooleanPreferences("CAMERA", true);
                        uploadPicImage();
                        requestCamera.dismiss();
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        TextView tvInfo = requestCamera.getDialogView().findViewById(R.id.tv_requestCamera_info);
        tvInfo.setText("即将请求相机/相册权限，用来读取照片并上传头像使用!");
        requestCamera.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login, edit or crop screens asks for fresh
        // user data. Whatever token is stored, possibly null or empty, is passed as is.
        getP().getUserInfo(AppSetting.Initial(context).getStringPreferences("TOKEN")); //获取最新用户信息
    }

    private void initView() {
        RelativeLayout rl_head = getView().findViewById(R.id.rl_head);
        rl_is_login = rl_head.findViewById(R.id.rl_is_login);
        tv_name = rl_head.findViewById(R.id.tv_name);
        tvIsOrgan = rl_head.findViewById(R.id.tv_isOrgan);
        rl_login_in = rl_head.findViewById(R.id.rl_login_in);
        title_container = getView().findViewById(R.id.title_container);
        ivHead = (CircleImageView) getView().findViewById(R.id.iv_head);
        adMine = getView().findViewById(R.id.ad_mine);
        taskOrderContainer = getView().findViewById(R.id.task_order_container);

        //设置标题
        for (int i = 0; i < title_container.getChildCount(); i++) {
            if (title_container.getChildAt(i) instanceof TextViewWithPoint) {
                TextViewWithPoint textViewWithPoint = (TextViewWithPoint) title_container.getChildAt(i);
                textViewWithPoint.setText(titles[i]);
            }
        }
        //调整大小
        ViewGroup.LayoutParams layoutParams = rl_head.getLayoutParams();
        // The header spans the full screen width and is half as tall; for example, a
        // 1080-pixel-wide screen gives a 1080 by 540 header.
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ScreenUtils.getScreenWidth(context) / 2;
        rl_head.setLayoutParams(layoutParams);
        dialog = new PromptDialog(context);
        String signMode = App.getContext().getString(R.string.sign_mode);
        // A sign_mode of "1" shows the task order row, and "2" hides it along with the my-order
        // entry. Any other value keeps whatever the layout declares.
        switch (signMode) {
            case "1":
                taskOrderContainer.setVisibility(View.VISIBLE);
                break;
            case "2":
                taskOrderContainer.setVisibility(View.GONE);
                getView().findViewById(R.id.tv_my_order).setVisibility(View.GONE);
                break;
        }
    }

    //检查本地用户信息状态
    public void checkUserInfoState() {
        // Optional needs API 24. On older devices the cached user is never written into the
        // header, and only the token check below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<UserEntity> userEntityOptional = Optional.ofNullable(getUserInfo());
            userEntityOptional.ifPresent(userEntity -> {
                // A cached user switches the header from the login prompt to the profile view. An
                // empty name shows a placeholder, and an empty photo URL falls back to the default
                // head image, which also serves as the placeholder and error image while loading.
                rl_login_in.setVisibility(View.GONE);
                rl_is_login.setVisibility(View.VISIBLE);
                //名字
                tv_name.setText(Tools.isEmpty(userEntity.getName()) ? "未设置昵称" : userEntity.getName());
                //头像
                if (Tools.notEmpty(userEntity.getPhoto()))
                    ILFactory.getLoader().loadNet(ivHead, userEntity.getPhoto(), new ILoader.Options(R.mipmap.head_holder, R.mipmap.head_holder));
                else
                    ivHead.setImageResource(R.mipmap.head_holder);
                //徽章
                if (userEntity.getBadge() != null) {
                    TextViewWithPoint tvAward = getView().findViewById(R.id.tv_my_award);
                    // The badge value gets the badge word appended, so a badge of "Gold" becomes
                    // "Gold徽章". A null badge leaves both labels as they were.
                    tvAward.showStatusAndInfo(String.format("%s%s", userEntity.getBadge(), "徽章"));
                    tvIsOrgan.setText(String.format("%s%s", userEntity.getBadge(), "徽章"));
                }
                // Verification status is skipped entirely in sign mode "2". Status 0 adds a red
                // dot and reads as unverified, 1 reads as verified, and any other non-null value
                // shows the unverified text without the dot.
                if (userEntity.getRealStatus() != null && !App.getContext().getString(R.string.sign_mode).equals("2")) {
                    TextViewWithPoint editInfo = getView().findViewById(R.id.tv_my_editinfo);
                    editInfo.setRedPoint(userEntity.getRealStatus() == 0);
                    editInfo.showStatusAndInfo(userEntity.getRealStatus() == 1 ? "已认证" : "未实名");
                }
                // An allowInvitation of 0 hides the invite entry; any other value shows it.
                getView().findViewById(R.id.tv_my_invitation).setVisibility(userEntity.getAllowInvitation() == 0 ? View.GONE : View.VISIBLE); //邀请功能
            });
        }

        //无缓存用户数据时
        String token = AppSetting.Initial(context).getStringPreferences("TOKEN");
        // A missing or empty token overrides any profile filled in above. It restores the login
        // prompt and resets the verification and badge labels, which is how the screen returns to
        // its signed-out look after the token is cleared.
        if (token == null || token.isEmpty()) {
            rl_login_in.setVisibility(View.VISIBLE);
            rl_is_login.setVisibility(View.GONE);
            TextViewWithPoint editInfo = getView().findViewById(R.id.tv_my_editinfo);
            editInfo.showStatusAndInfo("未实名");

            TextViewWithPoint tvAward = getView().findViewById(R.id.tv_my_award);
            tvAward.showStatusAndInfo("");
        }
    }

    //event事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(ReloadEvent reloadEvent) {
        // Four reload types re-read the cached user into the header; other types are ignored. No
        // network request is made here.
        if (reloadEvent.getType() == MyConstant.AfterLoginToRefreshView
                || reloadEvent.getType() == MyConstant.AfterChangeToRefreshView
                || reloadEvent.getType() == MyConstant.LoginOutToRefreshView
                || reloadEvent.getType() == MyConstant.AfterUploadToRefreshCoin) {
            checkUserInfoState();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncData(EventModel model) {

        // The ad appears only when the message is ad_info_complete and the stored ad_info_enable
        // integer is non-zero. getMsg() must not be null, since equals is called on it.
        if (model.getMsg().equals("ad_info_complete") && AppSetting.Initial(context).getIntPreferences("ad_info_enable")!=0) {
            adMine.setVisibility(View.VISIBLE);
            AdHolder.getInstance().showFeedAd(adMine,2);
        }

    }
    @Override
    public MinePresent newP() {
        return new MinePresent(this);
    }

    public static MineFragment newInstance() {
        // No arguments are attached; all state comes from preferences and the presenter.
        return new MineFragment();
    }

    /**
     * 邀请好友显示dialog
     */
    public void showInvitationDialog(final String url) {
        // The invitation code is the teamId query parameter of the URL. The code fills the label
        // and its copy action, while the full URL goes into the QR image and the copy-link button.
        final String invitationCode = (String) UrlDomainUtils.parseURLParam(url, "teamId").get("teamId"); //邀请码
        invitationDialog = new CustomDialog.Builder(getActivity())
                .view(R.layout.dialog_invitation)
                .addViewOnclick(R.id.dialog_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invitationDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.dialog_copy_url, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppKit.copyToClipBoard(getActivity(), url);
                    }
                })
                .addViewOnclick(R.id.tv_invitationCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppKit.copyToClipBoard(getActivity(), invitationCode);
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        ImageView ivInvitation = invitationDialog.getDialogView().findViewById(R.id.iv_invitation); //二维码
        TextView tvInvitation = invitationDialog.getDialogView().findViewById(R.id.tv_invitationCode);
        // The line break puts the copy hint on its own line under the code.
        tvInvitation.setText(invitationCode + "\r\n" + "（点击复制邀请码）");
        // The full URL, not the code, is encoded into a 200 by 200 QR bitmap.
        ivInvitation.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 200, 200));
        invitationDialog.show();
    }

    private void uploadPicImage() {
        // The shared builder is restyled on every call before the sheet appears. The cancel button
        // carries a null listener.
        dialog.getAlertDefaultBuilder().sheetCellPad(0).round(0);
        final PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#C32933"));
        dialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
        dialog.showAlertSheet("", true, cancel, new PromptButton("从相册选择", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Gallery picking continues only when PermissionUtils reports the permission for
                // REQUEST_PREMISS_PHOTO; otherwise this tap does nothing further.
                if (PermissionUtils.isCameraPermission(context, MyConstant.REQUEST_PREMISS_PHOTO)) {
                    Intent localIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(localIntent, "请选择图片"),
                            MyConstant.REQUEST_PICK);
                }
            }
        }), new PromptButton("拍照", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Capture asks for the CAMERA runtime permission through RxPermissions and opens
                // the camera only when it is granted. A denial shows a toast instead.
                getRxPermissions().request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {  //已获取权限
                                    openCamera();
                                } else {  //未获取权限
                                    getvDelegate().toastShort("请打开应用的相机权限");
                                }
                            }
                        });
            }
        })
        );
    }

    private void openCamera() {
        // Each capture gets a new file, named by the current time in milliseconds, in the image
        // directory on external storage, which checkDirPath is handed first.
        tempFile = new File(Tools.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //通过FileProvider创建一个content类型的Uri
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = null;
        // From API 24 a file Uri handed to another app is rejected, so a FileProvider content Uri
        // with write permission is used; the authority must match a provider declared under that
        // name. Older versions pass the plain file Uri.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getImageByCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.lanvatix.qhtask.fileProvider", tempFile);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, MyConstant.REQUEST_CAPTURE);
    }

    private void UploadFile(Uri uri) {
        // A null Uri is ignored. Otherwise the Uri is resolved to a file path, and the file is
        // sent with the stored token to the presenter's upload.
        if (uri == null) return;
        String path = Tools.getRealFilePathFromUri(context, uri);
        File file = new File(path);
        getP().upload(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture and pick results both lead to the crop screen, and only a successful crop starts
        // the upload. Any result that is not RESULT_OK ends the chain without a message.
        switch (requestCode) {
            case MyConstant.REQUEST_CAPTURE://拍照完成回调
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into tempFile, so its file Uri is used here rather than
                    // anything in data.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case MyConstant.REQUEST_PICK://相册选择回调
                if (resultCode == Activity.RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            case MyConstant.REQUEST_CROP_PHOTO://裁剪完成回调
                if (resultCode == Activity.RESULT_OK) {
                    // tempFile is repointed at the cropped image before that image is uploaded.
                    tempFile = new File(Tools.getRealFilePathFromUri(getContext(), data.getData()));
                    UploadFile(data.getData());
                }
                break;
        }
    }

    /**
     * 打开截图界面
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri, such as a pick result without data, stops the chain before the crop screen
        // opens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ClipImageActivity.class);
        intent.setData(uri);
        // The crop result returns under REQUEST_CROP_PHOTO, with the cropped image's Uri in its
        // data.
        startActivityForResult(intent, MyConstant.REQUEST_CROP_PHOTO);
    }
}
