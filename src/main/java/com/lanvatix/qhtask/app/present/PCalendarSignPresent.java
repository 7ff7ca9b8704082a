/*
 * Drives the calendar sign-in fragment through four calls: read the user's sign-in info, check
 * whether today is signed, load a month's signed days, and sign in. getUserSignInfo compares how
 * many ads signing needs with how many were watched. It then shows ads, resumes an ad reward, or
 * signs at once. While the watched count is 0, it also stores a random set of ad indexes to skip
 * in the "index_ads" preference. After a successful sign, sign calls getUserSignInfo and
 * querySign, which refreshes the info and the button state. Preferences are read and written
 * through AppSetting with the view's context.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.SignInfoRueslts;
import com.lanvatix.qhtask.app.model.SignListResults;
import com.lanvatix.qhtask.app.model.isSignResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.fragment.CalendarSignFragment;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PCalendarSignPresent extends XPresent<CalendarSignFragment> {
    public PCalendarSignPresent(CalendarSignFragment v) {
        super(v);
    }

    /**
     * type chooses the action: "btn" may show ads or sign, "query" may only resume the reward, and
     * any other value just binds the info. type must not be null, because it is compared with
     * equals. Loading is dismissed on failure, on completion, and after a code-0 response.
     */
    public void getUserSignInfo(final String token, final String type){
        Api.getApiService().getSignInfo(token).compose(XApi.<SignInfoRueslts>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<SignInfoRueslts>bindToLifecycle())
                .subscribe(new ApiSubscriber<SignInfoRueslts>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(SignInfoRueslts signInfoRueslts) {
                        if (signInfoRueslts.getCode()==0){
                            // A null needed count matches neither this branch nor the zero branch
                            // below, so only the info is bound.
                            if (signInfoRueslts.getData().getSignNeedAdvertiserCount()!=null&&
                                    signInfoRueslts.getData().getSignNeedAdvertiserCount()>0){
                                // Ads still to watch. For example, 5 needed and 2 watched leaves
                                // 3. A missing watched count counts as none.
                                int watchedCount=signInfoRueslts.getData().getAlreadyWatchAdvertiserCount()==null?0:
                                        signInfoRueslts.getData().getAlreadyWatchAdvertiserCount();
                                int advertNum=signInfoRueslts.getData().getSignNeedAdvertiserCount()-watchedCount;

                                // Only an explicit watched count of 0 rebuilds the skip list. A
                                // null count is treated as 0 above, but it leaves the stored list
                                // as it was.
                                if (signInfoRueslts.getData().getAlreadyWatchAdvertiserCount()!=null&&
                                        signInfoRueslts.getData().getAlreadyWatchAdvertiserCount()==0){
                                    Set<Integer> set = new HashSet<Integer>();

                                    int num = signInfoRueslts.getData().getSignNeedAdvertiserCount();
                                    // total is the daily skip count read from preferences and num
                                    // is the number of ads needed today. The loop below uses them
                                    // to size the skip set.
                                    int total=AppSetting.Initial(getV().getContext()).getIntPreferences("ignore_ad_num");
                                    XLog.e("当日总次数："+num);
                                    XLog.e("当日忽略次数："+total);

                                    // An ignore count of 0, or a single ad (never skipped), clears
                                    // the stored index list, so no ad is skipped.
                                    if (total==0||num==1){
                                        // The num 1 case also keeps the loop from calling
                                        // nextInt(0), which throws IllegalArgumentException.
                                        AppSetting.Initial(getV().getContext()).setStringPreferences("index_ads","");
                                    }else {
                                        // pick distinct random ad indexes (1..num-1) to skip today
                                        do {
                                            // nextInt(num - 1) yields 0..num-2, and the +1 shifts
                                            // it. For example, num 5 gives 2, 4 or any of 1..4,
                                            // never 0. The loop draws until the set holds
                                            // ignore_ad_num distinct values, or all num-1 of them;
                                            // a duplicate does not grow the set.
                                            int randomInt = new Random().nextInt(num - 1);
                                            set.add(randomInt + 1);
                                        } while (set.size() < Math.min(AppSetting.Initial(getV().getContext()).getIntPreferences("ignore_ad_num"), num - 1));
                                        // Stores the set as set.toString() renders it, for example
                                        // "[1, 3]" for num 5 and ignore_ad_num 2. HashSet gives no
                                        // fixed element order in that text. Because the do-while
                                        // draws before testing, a negative ignore_ad_num still
                                        // stores one index.
                                        AppSetting.Initial(getV().getContext()).setStringPreferences("index_ads", set.toString());
                                    }
                                    XLog.e("从sp中取索引信息："+AppSetting.Initial(getV().getContext()).getStringPreferences("index_ads"));


                                }

                                // With 5 ads needed and 2 watched, advertNum is 3, so a button
                                // press shows 3 ads and a query resumes the reward with 2. With 5
                                // watched, advertNum is 0, so a button press signs and a query
                                // only binds the info. A negative advertNum matches no branch.
                                if (type.equals("btn")&&advertNum>0){// 如果是按钮点击
                                    XLog.e("如果是点击，显示广告");
                                    getV().showAD(advertNum);
                                }else if (type.equals("query")&&advertNum>0){
                                    getV().loadYJReward(watchedCount);
                                }else if (type.equals("btn")&&advertNum==0){
                                    sign(token);
                                }
                            }else if (signInfoRueslts.getData().getSignNeedAdvertiserCount()!=null&&
                                    signInfoRueslts.getData().getSignNeedAdvertiserCount()==0){
                                // No ads are required, so only a button press signs and a query
                                // just binds the info.
                                if (type.equals("btn")){
                                    sign(token);
                                }
                            }
                            // Runs for every code-0 response, whichever branch ran. sign only
                            // starts its request, so the info is bound before that result arrives.
                            getV().setUserSignInfos(signInfoRueslts.getData());
                            getV().dismissLoading();
                        }
                    }
                });
    }

    /**
     * Sets the sign button from the boolean data on code 0. A non-zero code changes nothing on
     * screen, and a failure shows the error.
     */
    public void querySign(String token) {
        Api.getApiService().querySign(token).compose(XApi.<isSignResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<isSignResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<isSignResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(isSignResults isSignResults) {
                        if (isSignResults.getCode()==0){
                            getV().setSignBtnStatus(isSignResults.isData());
                        }
                    }
                });
    }

    /**
     * Posts year and month as the JSON keys currYear and currMonth, as given, with no parsing or
     * range check. Loading is dismissed on every response and on failure.
     */
    public void queryUserMonthsignDay(String token,String year,String month) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("currMonth", month);
        data.put("currYear", year);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(data));

        Api.getApiService().queryUserMonthsignDay(token,body).compose(XApi.<SignListResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<SignListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<SignListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(SignListResults signListResults) {
                        if (signListResults.getCode()==0){
                            getV().setCalendar(signListResults.getData());
                        }else {
                            getV().showAlert(signListResults.getMsg());
                        }
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * Opens a loading dialog before the request and closes it after any response or failure. The
     * body is an empty JSON object. On code 0 the refresh uses type "query", which never calls
     * sign, so signing cannot repeat on its own.
     */
    public void sign(String token){
        getV().showLoading("签到中");
        Map<String, Object> data = new HashMap<String, Object>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(data));

        Api.getApiService().sign(token,body).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode()==0){
                            getV().showAlert("签到成功");
                            getUserSignInfo(token,"query");
                            querySign(token);
                        }else {
                            getV().showAlert(baseResults.getMsg());
                        }
                        getV().dismissLoading();
                    }
                });
    }
}
