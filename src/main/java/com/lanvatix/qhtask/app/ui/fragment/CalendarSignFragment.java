/*
 * Shows a monthly sign-in calendar with sign-day and badge totals, and runs a sign-in that is
 * completed by watching rewarded ads. Creation, every resume, pull-to-refresh and ReloadEvent
 * posts all go through init. When a token is stored, init asks the presenter for sign info, sign
 * status and the current month's signed days; otherwise it resets the labels and calendar marks.
 * The public setters below update the views from results passed in. A granted ad reward runs
 * notifyToServerAndSign, which saves an ad record, calls the sign endpoint and posts a sticky
 * ReloadEvent that leads back to init.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.csj.TToast;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.SignInfoRueslts;
import com.lanvatix.qhtask.app.model.SignListResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.PCalendarSignPresent;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.lanvatix.qhtask.app.widget.LoadingView;
import com.lanvatix.qhtask.app.widget.SignBuildingView;
import com.droidlover.xdroidmvp.log.XLog;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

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
 * The view fields from contentLayout to adContainer are assigned by
 * CalendarSignFragment_ViewBinding and set back to null by its unbind.
 */
public class CalendarSignFragment extends BaseFragment<PCalendarSignPresent> {


    XStateController contentLayout;
    TextView tvBack;
    TextView tvTitle;
    CalendarView mCalendarView;
    Button btnSign;

    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvSignRulesTitle;
    TextView tvSignCoin;
    TextView tvSignSignday;
    Button btnSignChange;
    FrameLayout adContainer;
    /**
     * Set once by initToolbar to today's date, with month 1-based. Swiping the calendar does not
     * change them, so init always queries the current month.
     */
    private int year;
    private int month;
    private PromptDialog promptDialog;
    String uuid = UUID.randomUUID().toString();
    /**
     * Assigned by showAD. The dialog's click listeners read this field only when clicked, so they
     * cancel whichever dialog was built last.
     */
    private CustomDialog dialog = null;

    public static CalendarSignFragment newInstance() {

        return new CalendarSignFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_calerdarsign;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initToolbar must run before init, because init reads year and month for the monthly
        // query.
        initToolbar();

        initView();
        //false表示不刷新
        init(false);
        adContainer.setVisibility(View.VISIBLE);
    }

    private void initToolbar() {
        Calendar c = Calendar.getInstance();

        year = c.get(Calendar.YEAR);

        // Calendar.MONTH counts from 0, so the +1 turns March's 2 into 3 and the title reads as
        // the year followed by 年3月.
        month = c.get(Calendar.MONTH) + 1;

        tvTitle.setText(String.format("%s年%s月",String.valueOf(year),String.valueOf(month)));
        tvBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first resume right after initData. Passing true
        // also stops any pull-to-refresh spinner.
        init(true);
        super.onResume();

    }

    private void initView() {
        promptDialog = new PromptDialog(context);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // init(true) stops the spinner as soon as the requests are issued, not when their
                // results come back.
                init(true);

            }
        });
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The listener's own year and month are 1-based and go straight into the title and
                // the query. The fields of the same name are not touched.
                tvTitle.setText(String.format("%s年%s月",String.valueOf(year),String.valueOf(month)));
                XLog.e(String.format("%s-%s",year,month));
                // Months are only queried while a non-empty TOKEN is stored, the same login test
                // that init uses.
                if (AppSetting.Initial(context).getStringPreferences("TOKEN") != null && !AppSetting.Initial(context).getStringPreferences("TOKEN").equals("")) {
                    getP().queryUserMonthsignDay(AppSetting.Initial(context).getStringPreferences("TOKEN"),String.valueOf(year),String.valueOf(month));
                }
            }
        });
        contentLayout.loadingView(new LoadingView(context));
        // The state controller gets a loading view and, for its empty state, a SignBuildingView.
        contentLayout.emptyView(new SignBuildingView(getContext()));
    }

    private void init(boolean isRefresh) {
        XLog.e("签到页面，初始化，刷新状态" + isRefresh);
        // Resets the visible month to today's, so the marks match the year and month that are
        // queried below.
        mCalendarView.scrollToCurrent();
        if (AppSetting.Initial(context).getStringPreferences("TOKEN") != null && !AppSetting.Initial(context).getStringPreferences("TOKEN").equals("")) {
            // This prompt stays up until dismissLoading is called.
            showLoading("加载中");
            getP().getUserSignInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), "query");
            getP().querySign(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"));
            getP().queryUserMonthsignDay(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"),String.valueOf(year),String.valueOf(month));
        } else {
            // The logged-out branch leaves the button enabled, so a tap reaches onViewClicked,
            // which opens the login screen.
            btnSign.setEnabled(true);
            btnSign.setText(String.format("签到领%s", "徽章"));
            tvSignSignday.setText("签到天数");
            tvSignCoin.setText(String.format("%s数量", "徽章"));
            reSetCalendar();
        }
        if (isRefresh) {

            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //这里是eventbus 同步数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(ReloadEvent event) {

        // Login, logout and the sticky event from a finished ad sign-in all reload the same way,
        // without the refresh flag.
        if (event.getType() == MyConstant.AfterLoginToRefreshSign || event.getType() == MyConstant.LoginOutToRefreshView){
            init(false);
        }

        if (event.getType() == MyConstant.CLOSE_SIGN_AD_REINIT){
            init(false);

        }

    }


    @Override
    public PCalendarSignPresent newP() {
        return new PCalendarSignPresent(this);
    }

    //这里展现正常的请求结果
    public void setUserSignInfos(SignInfoRueslts.DataDTO dataDTO) {
        //设置签到领徽章的文字显示
        if (dataDTO.getSignNeedAdvertiserCount() != null && dataDTO.getSignNeedAdvertiserCount() != 0){
            // With a need of 3 and 1 view watched, the text is 签到领徽章(1/3). When both counts
            // compare equal, it is 已签到(3/3). A null need count leaves the button text as it was.
            if (dataDTO.getSignNeedAdvertiserCount()==dataDTO.getAlreadyWatchAdvertiserCount()){
                btnSign.setText(String.format("%s(%s/%s)","已签到",dataDTO.getAlreadyWatchAdvertiserCount(),dataDTO.getSignNeedAdvertiserCount()));
            }else {
                btnSign.setText(String.format("签到领%s(%s/%s)", "徽章",dataDTO.getAlreadyWatchAdvertiserCount(),dataDTO.getSignNeedAdvertiserCount()));
            }

        }else if (dataDTO.getSignNeedAdvertiserCount() != null && dataDTO.getSignNeedAdvertiserCount() == 0){
            // When no ad views are needed, the plain text without a counter is shown.
            btnSign.setText(String.format("签到领%s", "徽章"));
        }

        //设置签到数量
        tvSignSignday.setText("签到天数("+dataDTO.getSignDay()+")");
        // Both totals are placed inside parentheses, e.g. a badge count of 12 gives 徽章数量(12).
        tvSignCoin.setText(String.format("%s数量(%s)", "徽章",dataDTO.getBadge()));
    }

    public void setSignBtnStatus(boolean signed) {
        // A signed state disables the button. The logged-out branch of init is the only other
        // place in this class that enables it.
        btnSign.setEnabled(!signed);
    }

    /**
     * watchCountNow is the number of ad views still needed. The dialog ignores outside touches, so
     * it closes only through its two buttons.
     */
    public void showAD(int watchCountNow) {
        dialog = new CustomDialog.Builder(getActivity())
                .view(R.layout.dialog_sign_hint)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                })
                .addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hint dialog is closed before the ad loads. The loading prompt shown
                        // next is left for dismissLoading.
                        dialog.cancel();
                        showLoading("加载中");
                        // Uses the ad code id stored under the adsign preference, the same value
                        // later sent as softAdSource and advertiserPositionId.
                        AdHolder.getInstance().loadAwardAd(context, AppSetting.Initial(context).getStringPreferences("adsign"), true, true);
                        // The reward callback is set on the shared AdHolder instance. Each valid
                        // reward it reports leads to one record save and one sign call.
                        AdHolder.getInstance().setAdResultCallback((result, ecpm, requestId) -> {
                            XLog.e("收到奖励回调,结果" + result + "\n ecpm:" + ecpm + "\n requestId:" + requestId);
                            if (result) {
                                // Only a true result is reported to the server. A false result
                                // just logs.
                                notifyToServerAndSign(ecpm,requestId);
                            }
                        });
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        TextView textView = dialog.findView(R.id.text_info);
        // The count from the caller is shown in the message, e.g. 2 gives 您还需要完成2次广告的观看！.
        textView.setText("您还需要完成"+watchCountNow+"次广告的观看！");
        dialog.show();
    }
    //保存广告观看记录最后调用签到接口
    private void notifyToServerAndSign(String ecpm,String requestId) {
        XLog.e("视频播放完毕奖励时调用========notifyToServerAndSign=======");
        // Read freshly on every reward, because the set may have been rewritten by an earlier
        // reward.
        String indexAds = AppSetting.Initial(getContext()).getStringPreferences("index_ads");
        // watchedCount is stored by loadYJReward. If the saved "index_ads" set holds that
        // count, this reward is reported as "无效" and the count is taken out of the set. The set is
        // written back in Set.toString form, e.g. {1, 3} minus 3 is stored as "[1]".
        Set<Integer> intSet = Tools.stringToSet(indexAds);
        XLog.e("打印现在的索引set："+intSet.toString());
        XLog.e("当前已观看广告数，回调中："+watchedCount);
        Map<String, Object> map = new HashMap<>();
        // Default status is 完成; it changes to 无效 only when the stored index set held watchedCount.
        map.put("advertiserId", "01");
        map.put("watchStatus", "完成");
        if (intSet.contains(watchedCount)){
            XLog.e("当前索引和存储的sp的索引匹配");
            XLog.e("把这个标识告诉广告");
            XLog.e("删除这个值："+intSet.remove(watchedCount));
            XLog.e("打印删除后的的索引set："+intSet.toString());
            map.put("watchStatus", "无效");
            // Writing back the shrunken set means the same index can be marked 无效 once at most
            // until the preference is refilled.
            AppSetting.Initial(getContext()).setStringPreferences("index_ads",intSet.toString());
        }
        map.put("advertiserPosition", "gm激励签到");
        map.put("advertiserCreateTime", Tools.date2Str(new Date(System.currentTimeMillis())));
        map.put("requestId", requestId);
        map.put("softAdSource", AppSetting.Initial(context).getStringPreferences("adsign"));
        // The map's 1 is serialised by Gson as a JSON number, unlike suggestedReward, which is
        // sent as the string "1".
        map.put("effectiveReward", 1);
        map.put("suggestedReward", "1");
        map.put("advertiserPositionId", AppSetting.Initial(context).getStringPreferences("adsign"));
        map.put("tenancyId", "");
        map.put("channelId", "");
        // One JSON body is built and posted to both the record-save and sign endpoints.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        ((PostRequest) OkGo.post(Api.getApiBaseUrl() + "advertiser/record/save")
                .headers("token",AppSetting.Initial(context).getStringPreferences("TOKEN"))
                .headers("tenancyId", AppSetting.Initial(context).getStringPreferences("CHANNEL_NAME"))
                .requestBody(body))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only onSuccess is overridden in this chain, so the sign call is made
                        // only after the record save succeeds. A failed save or sign request posts
                        // no reload.
                        XLog.e("保存广告记录成功=======");
                        //请求签到
                        ((PostRequest) OkGo.post(Api.getApiBaseUrl() + "sign/manager/sign")
                                .headers("token",AppSetting.Initial(context).getStringPreferences("TOKEN"))
                                .headers("tenancyId", AppSetting.Initial(context).getStringPreferences("CHANNEL_NAME"))
                                .requestBody(body))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(s);
                                            // Code 0 means the sign-in is done, and 500 means more
                                            // ad views are needed. Any other code shows no toast
                                            // but still reloads.
                                            if (jsonObject.getInt("code") == 0){
                                                TToast.show(context,"签到完成");

                                            }else if (jsonObject.getInt("code") == 500){
                                                TToast.show(context,"签到进行中，还需要继续完成广告观看");

                                            }
                                            // Posted sticky, so a subscriber that registers later
                                            // still gets it. SynData(ReloadEvent) handles it by
                                            // calling init(false).
                                            EventBus.getDefault().postSticky(new ReloadEvent(MyConstant.CLOSE_SIGN_AD_REINIT));

                                        } catch (JSONException e) {
                                            // A reply that is not a JSON object with an int "code"
                                            // reloads like any other code.
                                            EventBus.getDefault().postSticky(new ReloadEvent(MyConstant.CLOSE_SIGN_AD_REINIT));
                                        }

                                    }
                                });
                    }
                });


    }

    /**
     * Called by CalendarSignFragment_ViewBinding for the sign button, the rules title and the
     * change button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                // A null user opens login instead of signing.
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    // Rapid taps get an alert instead of a new request.
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                    } else {
                        showLoading("加载中");
                        // Passes "btn" where init passes "query", so the presenter can tell a
                        // button tap from a page load.
                        getP().getUserSignInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), "btn");
                    }

                }
                break;
            case R.id.tv_sign_rules_title:
                DetailWebViewActivity.launch(getActivity(), Api.getApiBaseUrl() + "agreement/app/detail/level");
                break;
            case R.id.btn_sign_change:
                DetailWebViewActivity.launch(getActivity(), Api.getApiBaseUrl() + "agreement/app/detail/change");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void dismissLoading() {
        // promptDialog is created in initView, so this guard covers calls made before the view is
        // set up.
        if (promptDialog!=null){
            promptDialog.dismiss();
        }

    }

    public void showLoading(String message) {
        // Unlike dismissLoading, this has no null guard, so it needs initView to have run.
        promptDialog.showLoading(message);
    }

    /**
     * Written by loadYJReward and read later in the reward callback of notifyToServerAndSign.
     */
    private int watchedCount;

    /**
     * Keeps the count for notifyToServerAndSign and loads the ad with a false first flag, unlike
     * showAD. It sets no reward callback of its own.
     */
    public void loadYJReward(int watchedCount) {
        this.watchedCount = watchedCount;
        String codeId = AppSetting.Initial(context).getStringPreferences("adsign");
        AdHolder.getInstance().loadAwardAd(context, codeId, false, true);


    }
    /**
     * Builds one marked day. The scheme colour overrides the default mark colour, and the text is
     * the label drawn on the day.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    public void setCalendar(List<SignListResults.DataDTO> data) {
        if (data != null && data.size()>0){
            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
            // Year and month come from their own fields and the day is cut from signTime. All
            // three go through Integer.parseInt, so a non-numeric value throws
            // NumberFormatException.
            for (int i=0 ;i<data.size();i++){
                XLog.e(data.get(i).getSignTime());
                // The map is keyed by the day's toString, so two records for the same day leave a
                // single mark.
                map.put(getSchemeCalendar(Integer.parseInt(data.get(i).getCurrYear()),Integer.parseInt(data.get(i).getCurrMonth()),Integer.parseInt(Tools.getDayFromDateTime(data.get(i).getSignTime())),0xFFdb2525,"签").toString(),
                        getSchemeCalendar(Integer.parseInt(data.get(i).getCurrYear()),Integer.parseInt(data.get(i).getCurrMonth()),Integer.parseInt(Tools.getDayFromDateTime(data.get(i).getSignTime())),0xFFdb2525,"签"));
            }
            // A null or empty list skips this step, so any marks already set stay on the calendar.
            mCalendarView.setSchemeDate(map);

        }

    }

    public void reSetCalendar() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        // Passing an empty map clears every sign mark, as used for a logged-out user.
        mCalendarView.setSchemeDate(map);

    }
    //这里是eventbus 同步数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(EventModel event) {
        // The feed ad is shown only after the ad_info_complete message arrives, and only if the
        // ad_info_enable preference is non-zero.
        if (event.getMsg().equals("ad_info_complete")){
            int adInfoEnable = AppSetting.Initial(context).getIntPreferences("ad_info_enable");
            if (adInfoEnable!=0){
                //加载信息流
                AdHolder.getInstance().showFeedAd(adContainer, 1);

            }
        }
    }

    @Override
    public boolean useEventBus() {
        // Both @Subscribe methods rely on this fragment being registered with EventBus.
        return true;
    }
}
