/*
 * Runs the daily check-in screen: the streak text, the badge count, a seven-day row of SignDayView
 * cells and three actions, which are sign, redeem a 16-character code and claim the extra reward,
 * each gated by login and a fast-click check. Network work goes through the PSignPresent returned
 * by newP, and the public methods below take results back into the views. init reloads everything;
 * it runs on first load, on pull-to-refresh and on three ReloadEvent types. The ad-gated sign path
 * runs showAD, then the AdHolder reward callback, then notifyToServerAndSign, then two chained
 * posts, and finally a sticky ReloadEvent that SynData turns back into init.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.csj.TToast;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.SignInfoRueslts;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.PSignPresent;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.lanvatix.qhtask.app.widget.CircleImageView;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.lanvatix.qhtask.app.widget.DelEditText;
import com.lanvatix.qhtask.app.widget.SignDayView;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type argument makes getP() return the PSignPresent built in newP, so every presenter call
 * below is typed against that class.
 */
public class SignFragment extends BaseFragment<PSignPresent> {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_already_sign)
    TextView tvAlreadySign;
    @BindView(R.id.tv_alrade_sgin_hint)
    TextView tvAlreadySignHint;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.tv_sign_rules)
    TextView tvSignRules;
    @BindView(R.id.day1)
    SignDayView day1;
    @BindView(R.id.day2)
    SignDayView day2;
    @BindView(R.id.day3)
    SignDayView day3;
    @BindView(R.id.day4)
    SignDayView day4;
    @BindView(R.id.day5)
    SignDayView day5;
    @BindView(R.id.day6)
    SignDayView day6;
    @BindView(R.id.day7)
    SignDayView day7;
    @BindView(R.id.btn_sign_extra)
    Button btnSignExtra;
    @BindView(R.id.btn_sign_code)
    Button btnSignCode;
    @BindView(R.id.rl_sign_top)
    RelativeLayout rlSignTop;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public long expireTimestamp;
    /**
     * Created in initView, so it is null until initData has run; dismissLoading checks for that,
     * while showSigning and the click handlers assume it exists.
     */
    private PromptDialog promptDialog;
    /**
     * Starts at 1 and keeps the last parsed award, so a null award in setSignAward repaints the
     * cells with the previous value.
     */
    private int awardValue = 1;
    /**
     * Rebuilt on every showSignCodeDialog call; the button listeners read this field, so they
     * always act on the most recently built dialog.
     */
    private CustomDialog signCodeDialog = null;
    /**
     * Rebuilt by each showAD call, and its two listeners cancel whatever instance the field holds
     * at click time.
     */
    private CustomDialog dialog = null;

    /**
     * All three buttons share the same guard order: a missing user opens the login screen, a
     * too-fast tap shows an alert and returns, and only then does the action run.
     */
    @OnClick({R.id.btn_sign, R.id.btn_sign_code, R.id.btn_sign_extra})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                // A null getUserInfo() counts as logged out here, while init decides the same
                // thing from the stored TOKEN preference instead.
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    // The return stops the tap before the loading dialog is shown, so a rejected
                    // fast tap leaves no spinner open.
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }else{
                        //走签到流程
                        promptDialog.showLoading("加载中");
                        // This is the same presenter call init makes on load, except that it
                        // passes "btn" where init passes "query".
                        getP().getUserSignInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), "btn");

                    }

                }
                break;
            case R.id.btn_sign_code:
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }
                    showSignCodeDialog();
                }
                break;
            case R.id.btn_sign_extra:
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }

                    // Unlike the sign path, no loading indicator is shown before this call.
                    getP().signExtra(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"));

                }
                break;
        }
    }


    private void showSignCodeDialog() {
        // Builds a fresh dialog on each call, and touching outside it does not close it because
        // cancelTouchout is false. The cancel button dismisses it and hides the keyboard; the sign
        // button validates the code first.
        signCodeDialog = new CustomDialog.Builder(getActivity())
                .view(R.layout.dialog_sign_code)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signCodeDialog.dismiss();
                        Tools.hideSoftKeyboard(getActivity());

                    }
                })
                .addViewOnclick(R.id.dialog_sign, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //检测输入是否合法开始流程
                        DelEditText codeEdit = signCodeDialog.getDialogView().findViewById(R.id.det_sign_code);
                        XLog.e(codeEdit.getText().toString());
                        //16位长度
                        if (!Kits.Empty.check(codeEdit.getText().toString()) && codeEdit.getText().toString().length() == 16) {

                            // Appending "" turns the Editable into a plain String before it is
                            // sent to useCode2Sign.
                            String cardKey = codeEdit.getText() + "";
                            getP().useCode2Sign(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), cardKey);
                            // After a valid submit the dialog stays open; disDialog is the method
                            // here that closes it.
                            Tools.hideSoftKeyboard(getActivity());

                        } else {
                            // Wrong length with some text shows an alert and keeps the dialog open
                            // so the user can correct it, while an empty field closes the dialog
                            // first.
                            if (!Kits.Empty.check(codeEdit.getText().toString())) {
                                showAlert("卡密错误，请检查后再试");
                            } else {
                                signCodeDialog.dismiss();
                                showAlert("卡密不能为空");
                            }
                        }

                    }
                })

                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim).build();
        signCodeDialog.show();

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because init calls promptDialog.showLoading, and promptDialog is
        // only created in initView.
        initView();
        //获取配置参数
        init(false);
    }

    private void initView() {
        promptDialog = new PromptDialog(context);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes init stop the refresh spinner once its requests are issued.
                init(true);
            }
        });
        ViewGroup.LayoutParams params = rlSignTop.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(context);
        // Integer division happens before the multiply, so a 1080 px wide screen gives 1080 / 16 =
        // 67, then 67 * 9 = 603 px tall rather than 607.
        params.height = ScreenUtils.getScreenWidth(context) / 16 * 9;  // 16:9
        rlSignTop.setLayoutParams(params);
    }

    private void init(boolean isPushRefresh) {

        // A TOKEN that is null or empty counts as logged out. Otherwise two presenter calls run:
        // getUserSignInfo tagged "query" and querySign.
        if (AppSetting.Initial(getContext()).getStringPreferences("TOKEN") != null && !AppSetting.Initial(getContext()).getStringPreferences("TOKEN").equals("")) {
            //查询签到
            XLog.e("签到页面已登录，请求接口查询是否签到和签到信息");
            // The loading dialog is opened here, and dismissLoading is the method in this class
            // that closes it.
            promptDialog.showLoading("加载中");
            getP().getUserSignInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), "query");
            getP().querySign(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"));

        } else {
            // Logged-out reset: all seven day cells are cleared and both buttons are re-enabled
            // with their default labels, so the next tap goes through the login guard in
            // onViewClicked.
            tvAlreadySign.setText("登陆后查看签到天数");
            tvAlreadySignHint.setText(String.format("登录后查看%s数", "徽章"));
            ivHead.setImageResource(R.mipmap.ic_logo);
            day1.isSign(false);
            day2.isSign(false);
            day3.isSign(false);
            day4.isSign(false);
            day5.isSign(false);
            day6.isSign(false);
            day7.isSign(false);
            btnSign.setEnabled(true);
            btnSign.setText("立即签到");
            btnSignExtra.setEnabled(true);
            btnSignExtra.setText("领取");
        }

        if (AppSetting.Initial(context).getStringPreferences("SignisToday") == null || !Kits.Date.isToday(Long.valueOf(AppSetting.Initial(context).getStringPreferences("SignisToday")))) {
            // SignisToday holds a millisecond timestamp. When it is missing or not from today, the
            // rules and award are requested again and the stamp is set to now as soon as the
            // requests go out, so any later init on the same day takes the cache branch below.
            XLog.e("如果为null 或者查询的时间戳不是今天，那就更新一次签到数据");
            //访问获取规则
            getP().getSignRules("sign_rules");
            //访问获取奖励
            getP().getSignAward("sign_award");
            //重置时间戳
            AppSetting.Initial(context).setStringPreferences("SignisToday", String.valueOf(Calendar.getInstance().getTimeInMillis()));

        } else {
            // The cache branch reads the stored sign_rules and sign_award strings straight into
            // the views without any network call.
            if (AppSetting.Initial(context).getStringPreferences("SignisToday") != null && Kits.Date.isToday(Long.valueOf(AppSetting.Initial(context).getStringPreferences("SignisToday")))) {
                XLog.e("查询的时间戳是今天,使用本地缓存进行赋值");
                setSignRules(AppSetting.Initial(context).getStringPreferences("sign_rules"));
                setSignAward(AppSetting.Initial(context).getStringPreferences("sign_award"));
            }
        }

        // The spinner is stopped right after the requests are issued, not when their replies
        // arrive.
        if (isPushRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(ReloadEvent event) {
        // Login, logout and the sticky reload posted after an ad sign all trigger the same full
        // init(false); any other event type is ignored.
        if (event.getType() == MyConstant.AfterLoginToRefreshSign || event.getType() == MyConstant.LoginOutToRefreshView) {

            init(false);
        }
        // The ad-sign flow in notifyToServerAndSign posts this type, which refreshes the counters
        // once a sign attempt finishes.
        if (event.getType() == MyConstant.CLOSE_SIGN_AD_REINIT) {
            init(false);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_sign;
    }

    @Override
    public PSignPresent newP() {
        return new PSignPresent(this);
    }

    /**
     * No arguments bundle is set; all state comes from preferences and presenter calls in
     * initData.
     */
    public static SignFragment newInstance() {

        SignFragment signFragment = new SignFragment();
        return signFragment;
    }

    public void setSignRules(String signRules) {
        tvSignRules.setText(signRules);
    }

    /**
     * Requires showSignCodeDialog to have run at least once so that signCodeDialog is set; the
     * dialog is only cancelled while its view is on screen.
     */
    public void disDialog() {
        if (signCodeDialog.getDialogView().isShown()) {
            signCodeDialog.cancel();
        }
    }

    /**
     * Updates the streak text and badge count, shows the photo or falls back to the app logo, then
     * sets the day cells and the extra button from the acquire value, and finally sets the sign
     * button label from the ad counts.
     */
    public void setUserSignInfos(SignInfoRueslts.DataDTO data) {  //控制按钮和签到天数的显示，状态和文本
        //用户头像和徽章等

        tvAlreadySign.setText("您已经连续签到" + data.getSignDay() + "天");
        tvAlreadySignHint.setText(String.format("当前拥有：%s%s", data.getBadge(), "徽章"));
        // Both null and empty photo strings fall back to the bundled logo; any other value is
        // loaded over the network, with head_holder used as the placeholder and the error image.
        if (data.getPhoto() != null && !data.getPhoto().equals("")) {
            ILFactory.getLoader()
                    .loadNet(ivHead, data.getPhoto(), new ILoader.Options(R.mipmap.head_holder, R.mipmap.head_holder));
        } else {
            ivHead.setImageResource(R.mipmap.ic_logo);
        }

        //登陆后查询acquire值
        switch (data.getAcquire()) {

            /**
             * -2： 最新签到为已领取状态，天数需要重置 -1： 最新签到为已领取状态，天数不需要重置 0： 未领取状态 1~6：领取状态
             */
            case -2:  //需要重置天数 //控制蓝色显示

                // For -2 every day cell is cleared and the extra button is disabled. For -1 only
                // the button is changed, so the day cells keep whatever state they had before. An
                // acquire value outside -2..6 matches no case and leaves both the cells and the
                // button unchanged.
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");
                day1.isSign(false);
                day2.isSign(false);
                day3.isSign(false);
                day4.isSign(false);
                day5.isSign(false);
                day6.isSign(false);
                day7.isSign(false);


                break;
            case -1:  //领取，但不需要重置天数
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("已领取");
                break;
            // For acquire 0 with a positive streak, all seven cells are marked and the extra
            // button is enabled. This is the only case where the extra claim can be tapped.
            case 0: //未领取
                if (data.getSignDay() > 0) {
                    day1.isSign(true);
                    day2.isSign(true);
                    day3.isSign(true);
                    day4.isSign(true);
                    day5.isSign(true);
                    day6.isSign(true);
                    day7.isSign(true);
                    btnSignExtra.setEnabled(true);
                    btnSignExtra.setText("领取");
                } else {
                    day1.isSign(false);
                    day2.isSign(false);
                    day3.isSign(false);
                    day4.isSign(false);
                    day5.isSign(false);
                    day6.isSign(false);
                    day7.isSign(false);
                    btnSignExtra.setEnabled(false);
                    btnSignExtra.setText("领取");
                }
                break;
            // For acquire values 1 to 6, the first N cells are marked and the rest are cleared,
            // with the extra button disabled; for example, acquire 3 marks day1 to day3 and clears
            // day4 to day7.
            case 1:  //领取，但不需要重置天数 //控制蓝色显示
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");
                day1.isSign(true);
                day2.isSign(false);
                day3.isSign(false);
                day4.isSign(false);
                day5.isSign(false);
                day6.isSign(false);
                day7.isSign(false);

                break;
            case 2:  //领取，但不需要重置天数 //控制蓝色显示
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");
                day1.isSign(true);
                day2.isSign(true);
                day3.isSign(false);
                day4.isSign(false);
                day5.isSign(false);
                day6.isSign(false);
                day7.isSign(false);
                break;
            case 3:  //领取，但不需要重置天数 //控制蓝色显示
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");
                day1.isSign(true);
                day2.isSign(true);
                day3.isSign(true);
                day4.isSign(false);
                day5.isSign(false);
                day6.isSign(false);
                day7.isSign(false);

                break;
            case 4:  //领取，但不需要重置天数 //控制蓝色显示
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");
                day1.isSign(true);
                day2.isSign(true);
                day3.isSign(true);
                day4.isSign(true);
                day5.isSign(false);
                day6.isSign(false);
                day7.isSign(false);

                break;
            case 5:  //领取，但不需要重置天数 //控制蓝色显示
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");
                day1.isSign(true);
                day2.isSign(true);
                day3.isSign(true);
                day4.isSign(true);
                day5.isSign(true);
                day6.isSign(false);
                day7.isSign(false);

                break;
            case 6:  //领取，但不需要重置天数 //控制蓝色显示
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");
                day1.isSign(true);
                day2.isSign(true);
                day3.isSign(true);
                day4.isSign(true);
                day5.isSign(true);
                day6.isSign(true);
                day7.isSign(false);

                break;

        }


        //签到按钮文本根据广告观看次数而定
        if (data.getSignNeedAdvertiserCount() == null || data.getSignNeedAdvertiserCount() == 0) {

            // A null needed-count leaves the button label untouched; only an explicit 0 resets it
            // to the plain sign label.
            if (data.getSignNeedAdvertiserCount() != null && data.getSignNeedAdvertiserCount() == 0) {
                btnSign.setText("立即签到");

            }
        } else {
            // When the two counts compare equal, the label reads signed, for example (3/3);
            // otherwise it reads sign now with progress, for example (1/3) when 1 of 3 ads has
            // been watched.
            if (data.getSignNeedAdvertiserCount() == data.getAlreadyWatchAdvertiserCount()) {
                btnSign.setText(String.format("已签到(%s/%s)", data.getAlreadyWatchAdvertiserCount(), data.getSignNeedAdvertiserCount()));

            } else {
                btnSign.setText(String.format("立即签到(%s/%s)", data.getAlreadyWatchAdvertiserCount(), data.getSignNeedAdvertiserCount()));

            }
        }


    }

    public void setSignBtnStatus(boolean isEnable) { //签到按钮根据广告观看次数而定

        // The argument is inverted, so passing true disables the sign button and passing false
        // enables it.
        btnSign.setEnabled(!isEnable);

    }

    /**
     * @param award 奖励徽章
     */
    public void setSignAward(String award) {

        // The award string is parsed as an int; six cells show that value plus the badge unit, and
        // day7 also carries the extra-reward text.
        if (award != null) awardValue = Integer.valueOf(award);
        day1.diyText(awardValue + "徽章");
        day2.diyText(awardValue + "徽章");
        day3.diyText(awardValue + "徽章");
        day4.diyText(awardValue + "徽章");
        day5.diyText(awardValue + "徽章");
        day6.diyText(awardValue + "徽章");
        day7.diyText(awardValue + "徽章" + "额外奖励");

    }

    public void showAD(int needVideoTimes) {
        XLog.e("显示广告，且还需要看" + needVideoTimes + "次广告！");
        // Builds a confirmation dialog that shows how many ads are still needed. Agreeing closes
        // the dialog and starts a rewarded ad using the adsign preference.
        dialog = new CustomDialog.Builder(getActivity())
                .view(R.layout.dialog_sign_hint)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                })
                .addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // The reward callback is registered right after the load; a finished video
                        // with a valid reward then records the watch and signs through
                        // notifyToServerAndSign.
                        AdHolder.getInstance().loadAwardAd(context, AppSetting.Initial(context).getStringPreferences("adsign"), true, true);
                        // The callback only continues when isSuccess is true; a failed or skipped
                        // ad leaves the sign state unchanged.
                        AdHolder.getInstance().setAdResultCallback((isSuccess, ecpm, transId) -> {
                            //显示广告结果
                            XLog.e("收到奖励回调,结果" + isSuccess + "\n ecpm:" + ecpm + "\n requestId:" + transId);
                            if (isSuccess) {
                                notifyToServerAndSign(ecpm, transId);
                            }
                        });
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim).build();

        // The count text is set after build() and before show(), so it is in place when the dialog
        // first appears.
        TextView textInfo = dialog.findView(R.id.text_info);
        textInfo.setText("您还需要完成" + needVideoTimes + "次广告的观看！");
        dialog.show();

    }

    /**
     * Set by loadYdReward and read as an index in notifyToServerAndSign; it stays 0 until
     * loadYdReward has been called.
     */
    private int watchedCount;

    /**
     * 视频播放完毕奖励时调用的方法
     * <p>
     * 保存广告记录，并签到
     */
    private void notifyToServerAndSign(String ecpm, String requestId) {
        XLog.e("视频播放完毕奖励时调用========notifyToServerAndSign=======");
        // index_ads is a stored string that Tools.stringToSet turns into a set of integer indexes.
        String ads = AppSetting.Initial(getContext()).getStringPreferences("index_ads");
        Set<Integer> set = Tools.stringToSet(ads);
        XLog.e("打印现在的索引set：" + set.toString());
        XLog.e("当前已观看广告数，回调中：" + watchedCount);
        // 记录观看状态
        HashMap<String, Object> map = new HashMap<>();
        map.put("advertiserId", "01");
        map.put("watchStatus", "完成");
        // When the current watchedCount is in the stored set, that index is used up: it is
        // removed, the record is marked with the invalid status instead of completed, and the
        // shrunken set is saved back.
        if (set.contains(watchedCount)) {
            XLog.e("当前索引和存储的sp的索引匹配");
            XLog.e("把这个标识告诉广告");
            boolean removed = set.remove(watchedCount);
            XLog.e("删除这个值：" + removed);
            XLog.e("打印删除后的的索引set：" + set.toString());
            map.put("watchStatus", "无效");

            // The set is saved back in Set.toString() form, for example [2, 5], and stringToSet
            // reads it on the next call.
            AppSetting.Initial(getContext()).setStringPreferences("index_ads", set.toString());

        }

        map.put("advertiserPosition", "gm激励签到");
        map.put("advertiserCreateTime", Tools.date2Str(new Date(System.currentTimeMillis())));
        map.put("requestId", requestId);
        map.put("softAdSource", AppSetting.Initial(context).getStringPreferences("adsign"));
        map.put("effectiveReward", 1);
        map.put("suggestedReward", "1");
        map.put("advertiserPositionId", AppSetting.Initial(context).getStringPreferences("adsign"));
        map.put("tenancyId", "");
        map.put("channelId", "");


        // This single JSON body is sent to both the record-save endpoint and the sign endpoint
        // below.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        // Both requests carry the TOKEN and CHANNEL_NAME preferences as headers. The sign request
        // is issued only inside the success callback of the record save, so the watch is recorded
        // before the sign.
        OkGo.post(Api.getApiBaseUrl() + "advertiser/record/save")
                .headers("token", AppSetting.Initial(context).getStringPreferences("TOKEN"))
                .headers("tenancyId", AppSetting.Initial(context).getStringPreferences("CHANNEL_NAME"))
                .requestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        XLog.e("保存广告记录成功=======");

                        //执行签到动作
                        OkGo.post(Api.getApiBaseUrl() + "sign/manager/sign")
                                .headers("token", AppSetting.Initial(context).getStringPreferences("TOKEN"))
                                .headers("tenancyId", AppSetting.Initial(context).getStringPreferences("CHANNEL_NAME"))
                                .requestBody(body)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // A code of 0 shows a completed toast and a code of
                                            // 500 shows an in-progress toast asking for more ads;
                                            // any other code shows no toast.
                                            if (jsonObject.getInt("code") == 0) {

                                                TToast.show(context, "签到完成");

                                            } else if (jsonObject.getInt("code") == 500) {
                                                TToast.show(context, "签到进行中，还需要继续完成广告观看");
                                            }
                                            // The reload is posted after any parsed reply, and
                                            // after a JSON error as well, so SynData re-runs init
                                            // and the button counts refresh.
                                            EventBus.getDefault().postSticky(new ReloadEvent(MyConstant.CLOSE_SIGN_AD_REINIT));
                                        } catch (JSONException e) {
                                            // A reply without a code reloads like any other code.
                                            EventBus.getDefault().postSticky(new ReloadEvent(MyConstant.CLOSE_SIGN_AD_REINIT));
                                        }
                                    }
                                });

                    }


                });

    }


    public void dismissLoading() {
        // The null check allows this to be called before initView has created the dialog.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    public void showSigning() {
        // Reuses the same PromptDialog as the loading state, so dismissLoading also closes this
        // one.
        promptDialog.showLoading("签到中");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Stores the index that notifyToServerAndSign later checks against index_ads, then loads a
     * rewarded ad with its first flag set to false, where showAD passes true.
     */
    public void loadYdReward(int watchedCount) {
        this.watchedCount = watchedCount;

        String adsign = AppSetting.Initial(context).getStringPreferences("adsign");
        AdHolder.getInstance().loadAwardAd(context, adsign, false, true);
    }
}
