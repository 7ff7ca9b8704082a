/*
 * Drives the sign-in screen for SignFragment. Each public method sends one request through Api,
 * runs it through the shared XApi transformer and scheduler, binds it to the fragment's lifecycle,
 * and reports the outcome back to the view. getUserSignInfo is the hub: it reads the day's ad
 * requirement, may rebuild a stored random list of ad positions to skip, and then shows ads,
 * preloads them or calls sign directly, depending on the source string. A successful sign or
 * signExtra calls getUserSignInfo with "query" and querySign again, so the screen shows the new
 * state. Rules and award text are cached in preferences under "sign_rules" and "sign_award" before
 * they are displayed.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.SignInfoRueslts;
import com.lanvatix.qhtask.app.model.isSignResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.fragment.SignFragment;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PSignPresent extends XPresent<SignFragment> {
    /**
     * Fixed page size of ten, visible to subclasses and the package; no method in this class reads
     * it.
     */
    protected static final int PAGE_SIZE = 10;

    public PSignPresent(SignFragment v) {
        super(v);
    }

    //用户签到汇总信息
    public void getUserSignInfo(final String token, final String source) {
        // source decides what happens once ads are required: "btn" (a tap) shows the remaining ads
        // or signs at once, "query" only preloads the reward ad, and any other value just
        // refreshes the displayed info. source is compared with equals once a required ad count is
        // present, so it must be non-null then.
        Api.getApiService().getSignInfo(token)
                .compose(XApi.<SignInfoRueslts>getApiTransformer())
                .compose(XApi.<SignInfoRueslts>getScheduler())
                .compose(getV().<SignInfoRueslts>bindToLifecycle())
                .subscribe(new ApiSubscriber<SignInfoRueslts>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure only hides the loading indicator; no error is shown for this
                        // request.
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Loading is hidden here as well as at the end of a code-0 onNext, so it
                        // also goes away when the reply carries a non-zero code.
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(SignInfoRueslts signInfoRueslts) {
                        // With a non-zero code the view is not updated at all; only the loading
                        // indicator closes, through onComplete. getData() is read without a null
                        // check, so a code-0 reply is expected to carry data.
                        if (signInfoRueslts.getCode() == 0) {
                            // Only a positive required ad count enters the ad path; a null count
                            // skips every branch, and zero is handled by the else-if below.
                            if (signInfoRueslts.getData().getSignNeedAdvertiserCount() != null && signInfoRueslts.getData().getSignNeedAdvertiserCount() > 0) {
                                //当日残余签到广告次数; a missing watched count counts as none
                                int watchedCount = signInfoRueslts.getData().getAlreadyWatchAdvertiserCount() == null ? 0 : signInfoRueslts.getData().getAlreadyWatchAdvertiserCount();
                                // Example: 3 ads needed and 1 watched gives remainCount 2; 3
                                // needed and a null watched count gives 3.
                                int remainCount = signInfoRueslts.getData().getSignNeedAdvertiserCount() - watchedCount;
                                //根据待观看次数，随机从预设的位置进行忽略
                                if (signInfoRueslts.getData().getAlreadyWatchAdvertiserCount() != null && signInfoRueslts.getData().getAlreadyWatchAdvertiserCount() == 0) {
                                    // The skip list is rebuilt only when the watched count is
                                    // reported as exactly 0, before any ad of the day was watched;
                                    // a null watched count leaves the stored "index_ads" value as
                                    // it was.
                                    int totalAdNum = signInfoRueslts.getData().getSignNeedAdvertiserCount();
                                    // ignore_ad_num is read from preferences; nothing in this
                                    // class writes it, and it is read again in the loop condition
                                    // below.
                                    int ignoreNum = AppSetting.Initial(getV().getContext()).getIntPreferences("ignore_ad_num");
                                    XLog.e("当日总次数：" + totalAdNum);
                                    XLog.e("当日忽略次数：" + ignoreNum);
                                    // With no ignore count stored, or a single ad that is never
                                    // skipped, the list is saved empty, which clears earlier picks.
                                    if (ignoreNum == 0 || totalAdNum == 1) {//当忽略次数为0 时
                                        AppSetting.Initial(getV().getContext()).setStringPreferences("index_ads", "");
                                    } else {
                                        //随机生成要忽略观看的广告
                                        Set<Integer> intSet = new HashSet<Integer>();
                                        // Picks are drawn from 1 to totalAdNum - 1. For totalAdNum
                                        // 5, nextInt(4) + 1 gives 1 to 4. The set drops repeats,
                                        // so the loop runs until it holds as many distinct picks
                                        // as the stored ignore count, or all totalAdNum - 1 of them.
                                        do {
                                            // totalAdNum is at least 2 on this branch, so nextInt
                                            // always gets a positive bound. A new Random is made
                                            // on each pass. Because this is a do-while, a negative
                                            // stored count still yields one pick before the
                                            // condition stops the loop.
                                            intSet.add(new Random().nextInt(totalAdNum - 1) + 1);//包含1
                                        } while (intSet.size() < Math.min(AppSetting.Initial(getV().getContext()).getIntPreferences("ignore_ad_num"), totalAdNum - 1));

                                        // Stored as the Set's toString text, for example "[2, 4]",
                                        // so anything reading "index_ads" must parse that
                                        // bracketed, comma-separated form. The order is HashSet
                                        // iteration order, not the order the picks were drawn.
                                        AppSetting.Initial(getV().getContext()).setStringPreferences("index_ads", intSet.toString());
                                    }
                                    // Logs the value read back from preferences, which is either
                                    // the new pick list or the empty string.
                                    XLog.e("从sp中取索引信息：" + AppSetting.Initial(getV().getContext()).getStringPreferences("index_ads"));
                                }

                                // A tap with ads left passes the remaining count to showAD.
                                // Example: 3 needed, 1 watched shows with 2.
                                if (source.equals("btn") && remainCount > 0) {  //当由点击触发时
                                    XLog.e("如果是点击，显示广告");
                                    getV().showAD(remainCount);
                                } else if (source.equals("query") && remainCount > 0) {
                                    XLog.e("签到页 数据请求更新,加载激励广告");
                                    // loadYdReward receives the watched count, not the remaining
                                    // one.
                                    getV().loadYdReward(watchedCount);
                                } else if (source.equals("btn") && remainCount == 0) {
                                    //点击触发且无剩余广告时，直接请求签到api
                                    sign(token);
                                }

                            } else if (signInfoRueslts.getData().getSignNeedAdvertiserCount() != null && signInfoRueslts.getData().getSignNeedAdvertiserCount() == 0 && source.equals("btn")) {
                                //配置中不需要看广告时
                                sign(token);
                            }
                            // Runs for every code-0 reply, including the branches that start sign,
                            // so the header info updates while the asynchronous sign request is
                            // still running.
                            getV().setUserSignInfos(signInfoRueslts.getData());
                            getV().dismissLoading();
                        }
                    }
                });
    }


    //查询当前用户当日是否签到扩展
    public void querySign(String token) {
        // Asks the server whether today's sign-in is already done and passes the boolean to
        // setSignBtnStatus; a non-zero code leaves the button as it is.
        Api.getApiService().querySign(token)
                .compose(XApi.<isSignResults>getApiTransformer())
                .compose(XApi.<isSignResults>getScheduler())
                .compose(getV().<isSignResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<isSignResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors are logged with the endpoint name and then shown to the user.
                        XLog.e("sign/manager/query error::::" + error);
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(isSignResults sresults) {
                        if (sresults.getCode() == 0) {
                            //更新签到按钮显示状态
                            getV().setSignBtnStatus(sresults.isData());
                        }

                    }
                });
    }

    //获取积分规则
    public void getSignRules(String token) {
        // Passes the given string to the generic checkValue lookup. The reply is used only when
        // its param key is exactly "sign_rules"; a code-0 reply with another key or no data is
        // dropped without a message.
        Api.getApiService().checkValue(token)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults rules) {
                        if (rules.getCode() == 0) {
                            //保存积分规则到本地
                            if (rules.getData() != null) {
                                if (rules.getData().getParamKey().equals("sign_rules")) {
                                    // The rules are cached in preferences first and then pushed to
                                    // the view.
                                    AppSetting.Initial(getV().getContext()).setStringPreferences("sign_rules", rules.getData().getParamValue());
                                    //更新界面规则
                                    getV().setSignRules(rules.getData().getParamValue());
                                }
                            }
                        } else {
                            getV().showAlert(rules.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes an award type but sends no request and changes no state.
     */
    public void getAwardId(int type) {
    }

    //兑换码签到
    public void useCode2Sign(final String token, String code) {
        // The view shows its signing state before the request; the loading indicator is hidden
        // again in both callbacks.
        getV().showSigning();
        HashMap<String, Object> map = new HashMap<>();
        map.put("secretId", code);
        // The code travels as the JSON object {"secretId": code}, which Gson builds from the
        // one-entry map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().sign2code(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        // The dialog is closed on any reply, before the success or failure alert.
                        // A successful code sign does not refresh the sign info or button state
                        // here.
                        getV().disDialog();
                        if (results.getCode() == 0) {
                            getV().showAlert("兑换码签到成功");
                        } else {
                            getV().showAlert(results.getMsg());
                        }
                        getV().dismissLoading();
                    }
                });
    }

    //请求签到
    public void sign(final String token) {
        getV().showSigning();
        HashMap<String, Object> map = new HashMap<>();
        // Gson writes the empty map as {}, so the request body is an empty JSON object and only
        // the token goes with it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().sign(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            // The refresh calls getUserSignInfo with "query", which never reaches
                            // sign again, because only the "btn" source signs; this keeps a
                            // successful sign from starting another one.
                            getV().showAlert("签到成功");
                            //重新获取签到信息数据，刷新签到界面
                            getUserSignInfo(token, "query");
                            //重新请求签到状态
                            querySign(token);

                        } else {
                            getV().showAlert(results.getMsg());
                        }
                        getV().dismissLoading();
                    }
                });
    }


    //领取额外奖励
    public void signExtra(String token) {
        // Claims the extra reward. No loading indicator is shown or hidden by this method.
        Api.getApiService().signExtra(token)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults res) {
                        if (res.getCode() == 0) {
                            // On success the same two refresh requests as after sign run, so the
                            // reward state and the button update together.
                            getV().showAlert("领取成功");
                            //重新获取签到信息数据，刷新签到界面
                            getUserSignInfo(token, "query");
                            //重新请求签到状态
                            querySign(token);
                        } else {
                            getV().showAlert(res.getMsg());
                        }
                    }
                });
    }

    //用户签到奖励查询
    public void getSignAward(String token) {
        // Uses the same checkValue lookup as getSignRules but acts only on a reply keyed
        // "sign_award". A reply keyed otherwise, "sign_rules" included, is ignored.
        Api.getApiService().checkValue(token)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults award) {
                        if (award.getCode() == 0) {
                            if (award.getData() != null) {
                                if (award.getData().getParamKey().equals("sign_award")) {
                                    //保存之本地
                                    AppSetting.Initial(getV().getContext()).setStringPreferences("sign_award", award.getData().getParamValue());
                                    //显示在头部信息
                                    getV().setSignAward(award.getData().getParamValue());
                                }
                            }
                        } else {
                            // A non-zero code shows the server message; the cached award text
                            // stays unchanged.
                            getV().showAlert(award.getMsg());
                        }
                    }
                });
    }

}
