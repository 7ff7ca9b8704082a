/*
 * Wraps the ad SDK in one shared object that loads and shows splash, full-screen interstitial,
 * rewarded video and feed ads, and counts shown ads in app preferences. Splash failures and closes
 * call goMainCallBack so the caller can move on. A loaded rewarded video waits in tRewardVideoAd,
 * with isAwardLoad set, until it is closed, so a later loadAwardAd can reuse it. Feed ads load
 * into mTTFeedAdlist and announce themselves with an "ad_info_complete" EventModel on EventBus,
 * after which showFeedAd can render one by index. Sign-in rewards go to AdResultCallback with an
 * ecpm string and a uuid that is renewed after each report.
 */
package com.lanvatix.qhtask.app.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.droidlover.xdroidmvp.log.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AdHolder  {

    /**
     * Receives only sign-in rewards; while it is null, a sign-in reward is counted like an
     * ordinary reward instead.
     */
    private AdResultCallback adResultCallback;
    /**
     * Holds the one cached rewarded ad: set when a load succeeds, and cleared together with
     * isAwardLoad when the ad is closed.
     */
    private TTRewardVideoAd tRewardVideoAd;

    /**
     * Replaced on every loadFeedAd call; the field only keeps the latest listener.
     */
    private TTAdNative.FeedAdListener mFeedAdListener;
    /**
     * Starts empty, so showFeedAd before any successful load just logs and returns; each non-empty
     * load replaces the whole list.
     */
    private List<TTFeedAd> mTTFeedAdlist = new ArrayList<>();
    private MediationExpressRenderListener mExpressAdInteractionListener;
    private TTFeedAd mTTFeedAd;
    /**
     * A single listener set through setgoMainCallBack; while it is null, splash failures and
     * closes are only logged.
     */
    private goMainCallBack goMainCallBack;

    private static AdHolder instance = null;

    /**
     * Creates the instance on first use; synchronized so two threads calling at once cannot each
     * build their own copy.
     */
    public static synchronized AdHolder getInstance() {
        if (instance == null) {
            instance = new AdHolder();
        }
        return instance;
    }

    public interface goMainCallBack {
        void goToMain();
    }

    /**
     * Starts the SDK asynchronously; success or failure is only logged, and nothing is reported
     * back to the caller.
     */
    public void initSDK() {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                XLog.e("GroMore 初始化成功: " + TTAdSdk.isSdkReady());
            }
            @Override
            public void fail(int code, String msg) {
                XLog.e("GroMore 初始化失败:" + code +" msg = " + msg);
            }
        });
    }

    /**
     * Requests a splash ad sized to the full screen in pixels, passing 8000 as the last argument
     * of loadSplashAd to bound the wait, and shows it only once it has rendered.
     */
    public void loadAndShowSplashAd(Context context, String codeId, FrameLayout mSplashContainer) {
        XLog.e("开屏广告id============" + codeId);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        XLog.e("开屏广告widthPx============" + width);
        XLog.e("开屏广告heightPx============" + height);

        ttAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(width, height)
                .build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                XLog.e("渲染成功后============直接显示开屏广告");
                // The container is made visible before the view is attached, so the rendered
                // splash appears at once.
                mSplashContainer.setVisibility(View.VISIBLE);
                showSplashAd(splashAd, mSplashContainer);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // Load success alone does nothing; display waits for onSplashRenderSuccess.
                XLog.e("onSplashLoadSuccess============");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                XLog.e("广告加载失败onSplashLoadFail" + csjAdError.getMsg());
                // Both load failure and render failure fall through to goToMain, so a failed
                // splash does not leave the screen waiting.
                if (goMainCallBack != null) {
                    goMainCallBack.goToMain();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                XLog.e("广告加载失败onSplashRenderFail" + csjAdError.getMsg());
                if (goMainCallBack != null) {
                    goMainCallBack.goToMain();
                }
            }
        }, 8000);
    }

    /**
     * The listener is attached before showSplashView so that the show and close events of this
     * display are caught.
     */
    private void showSplashAd(CSJSplashAd splashAd, FrameLayout mSplashContainer) {
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {


                // The eCPM, platform name and slot id are read here but their values are not kept.
                MediationBaseManager manager = splashAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        showEcpm.getEcpm(); // ECPM
                        showEcpm.getSdkName(); // 平台名称
                        showEcpm.getSlotId(); // 广告位ID
                    }
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                XLog.e("onSplashAdClose");
                // Closing the splash, whether skipped or finished, is treated like a failure:
                // control goes to the main screen.
                if (goMainCallBack != null) {
                    goMainCallBack.goToMain();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }
        });
        splashAd.showSplashView(mSplashContainer);
    }

    /**
     * Sets all three ad counters back to zero; the increment methods below are the only other
     * writers in this class.
     */
    public void resetMark(Context context) {
        AppSetting.Initial(context).setIntPreferences("inserted_ad_num", 0);
        AppSetting.Initial(context).setIntPreferences("rewarded_ad_num", 0);
        AppSetting.Initial(context).setIntPreferences("main_ad_flag", 0);
    }

    /**
     * Loads one full-screen video ad; it is shown only when it has been cached and isShow is true.
     * With isShow false the ad is not stored anywhere, so it cannot be shown later.
     */
    public void loadInsertAd(Activity activity, String adNum, boolean isShow) {
        XLog.e("Main 插屏 开始加载广告---"+ adNum + "。是否需要显示：" + isShow);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adNum) //广告代码位
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
        // A new TTAdNative is created for every load; no native instance is kept between calls.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String e) {
                XLog.e("广告加载失败" + e);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                //获取聚合管理器（如果存在）
                MediationBaseManager manager = ttFullScreenVideoAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        showEcpm.getEcpm(); // ECPM
                        showEcpm.getSdkName(); // 平台名称
                        showEcpm.getSlotId(); // 广告位ID
                    }
                }
            }
            @Override
            public void onFullScreenVideoCached() {
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                XLog.e("====+++=====onFullScreenVideoCached"+isShow);
                if(isShow){
                    showInsertAD(ad,activity);
                }else{
                    XLog.e("====+++=====onFullScreenVideoCached 不显示全屏插屏");
                }
            }
        });
    }

    /**
     * The counters are raised in onAdShow, so an ad that is loaded but never displayed is not
     * counted.
     */
    private void showInsertAD(TTFullScreenVideoAd ad,Activity activity) {
        XLog.e("====+++=====showInterstitialFullAd");
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Adds one to both "inserted_ad_num" and "main_ad_flag".
                addInsertNum(activity);
            }
            @Override
            public void onAdVideoBarClick() {

            }
            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {

            }
            @Override
            public void onSkippedVideo() {

            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    /**
     * Attaches a fresh reward listener on every call and opens the ad only when isShow is true;
     * otherwise the listener waits until a later call shows the same ad.
     */
    public void showAwardAd(TTRewardVideoAd tRewardVideoAd, Activity activity, boolean isShow, boolean isSignIn) {
        XLog.e("调用显示广告 内部 +show:" + isShow +"==isSign:"+ isSignIn);
        tRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Clearing the cache here makes the next loadAwardAd request a new ad instead of
                // reusing the closed one.
                AdHolder.this.tRewardVideoAd = null;
                AdHolder.this.isAwardLoad = false;
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                XLog.e("激励视频奖励：" + isRewardValid);
                XLog.e("激励视频奖励，属于签到激励视频："+isSignIn + ",,uuid = " + uuid);


                // The mediation manager is fetched once; the same reference is reused below to
                // read the eCPM for the sign-in report.
                MediationBaseManager manager = tRewardVideoAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        showEcpm.getEcpm(); // ECPM
                        showEcpm.getSdkName(); // 平台名称
                        showEcpm.getSlotId(); // 广告位ID
                    }
                }

                // Example: with isSignIn true and a callback set, the callback gets
                // (isRewardValid, eCPM or "0", current uuid), "main_ad_flag" rises by one and a
                // new uuid is drawn. In every other case "rewarded_ad_num" and "main_ad_flag" each
                // rise by one. Both branches run whatever isRewardValid is.
                if (isSignIn && adResultCallback != null) {
                    // "0" is reported when there is no mediation manager or it has no show eCPM.
                    String ecpm = "0";
                    if (manager != null && manager.getShowEcpm() != null) {
                        ecpm = manager.getShowEcpm().getEcpm();
                    }
                    XLog.e("激励视频奖励，属于签到激励视频："+ecpm + ",,uuid = " + uuid);
                    adResultCallback.onAdResultReceived(isRewardValid,ecpm,uuid);
                    addAdFlagNum(activity);
                    // A new uuid after each report gives the next sign-in report a different id.
                    uuid =  UUID.randomUUID().toString();
                } else {
                    addAwardNum(activity);
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });

        if (isShow) {
            tRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     * True from a successful load until the ad is closed; loadAwardAd checks it together with
     * tRewardVideoAd being non-null.
     */
    public boolean isAwardLoad = false;

    /**
     * Reuses the cached ad when one is loaded, otherwise loads a new one. Example: a first call
     * with isShow false only loads and caches; a second call with isShow true finds the cache and
     * shows it at once, with that call's isSignIn.
     */
    public void loadAwardAd(Activity activity, String adNum, boolean isShow, boolean isSignIn) {
        if (isAwardLoad && tRewardVideoAd != null) {
            XLog.e("已经加载成功:"+isAwardLoad);
            XLog.e("调用显示广告方法");
            showAwardAd(tRewardVideoAd, activity, isShow, isSignIn);
        } else {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adNum) //广告代码位
                    .setOrientation(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setMuted(false)
                            .build())
                    .build();
            XLog.e("加载激励视频,：" + (isShow ? "显示" : "仅加载") + "，当前是否是签到专用的激励视频：" +
                    (isSignIn ? "是!" : "不是"));
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    XLog.e("激励视频,onError 错误加载状态：" + msg);
                }
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    XLog.e("=====onRewardVideoAdLoad");
                    // The ad is cached before any show so that, when isShow is false, a later call
                    // can pick it up.
                    AdHolder.this.tRewardVideoAd = ad;
                    AdHolder.this.isAwardLoad = true;
                    if (isShow) {
                        showAwardAd(tRewardVideoAd, activity, isShow, isSignIn);
                    }
                }
                @Override
                public void onRewardVideoCached() {
                }
                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    // Caching is only logged; display is decided in onRewardVideoAdLoad, not here.
                    XLog.e("=====onRewardVideoCached+isShow--/"+isShow+"/isSign--/"+isSignIn);
                }

            });
        }
    }

    /**
     * The id sent with sign-in reports: drawn when the instance is built and replaced after every
     * report.
     */
    private String uuid = UUID.randomUUID().toString();

    /**
     * Each counter is read, increased by one and written back through AppSetting; a counter that
     * was never set gets whatever getIntPreferences returns for a missing key, plus one.
     */
    public void addInsertNum(Activity activity) {
        AppSetting.Initial(activity).setIntPreferences("inserted_ad_num",
                AppSetting.Initial(activity).getIntPreferences("inserted_ad_num") + 1);
        AppSetting.Initial(activity).setIntPreferences("main_ad_flag",
                AppSetting.Initial(activity).getIntPreferences("main_ad_flag") + 1);
    }

    /**
     * Called for rewards that are not reported as sign-in rewards; raises "rewarded_ad_num" and
     * the shared "main_ad_flag".
     */
    public void addAwardNum(Activity activity) {
        AppSetting.Initial(activity).setIntPreferences("rewarded_ad_num",
                AppSetting.Initial(activity).getIntPreferences("rewarded_ad_num") + 1);
        AppSetting.Initial(activity).setIntPreferences("main_ad_flag",
                AppSetting.Initial(activity).getIntPreferences("main_ad_flag") + 1);
    }

    /**
     * Raises only "main_ad_flag"; used for sign-in rewards, which are not added to
     * "rewarded_ad_num".
     */
    public void addAdFlagNum(Activity activity) {
        AppSetting.Initial(activity).setIntPreferences("main_ad_flag",
                AppSetting.Initial(activity).getIntPreferences("main_ad_flag") + 1);
    }

    /**
     * Replaces any earlier listener; passing null stops splash outcomes from leaving the splash
     * screen.
     */
    public void setgoMainCallBack(goMainCallBack goMainCallBack) {
        this.goMainCallBack = goMainCallBack;
    }

    /**
     * Called once per sign-in reward, with the validity flag, the eCPM as a string and the uuid at
     * that moment.
     */
    public interface AdResultCallback {
        void onAdResultReceived(boolean success, String ecpm,String uuid);
    }

    public void setAdResultCallback(AdResultCallback callback) {
        this.adResultCallback = callback;
    }

    /**
     * Requests up to three feed ads at the given image size; results arrive asynchronously in
     * onFeedAdLoad.
     */
    public void loadFeedAd(Activity activity, String adNum,int width,int height) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adNum)
                .setImageAcceptedSize(width,height)
                .setAdCount(3)
                .build();
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                XLog.e("feed load fail, errCode: " + errCode + ", errMsg: " + errMsg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {

                // A null or empty result keeps the previous list and posts no event, so listeners
                // are told only when ads are really available.
                if (list == null || list.isEmpty()) {
                    XLog.e( "onFeedAdLoad: ad is null!");
                    return;
                }

                mTTFeedAdlist = list;

                XLog.e("FeedAd  加载数量 =  "+mTTFeedAdlist.size());
                // The "ad_info_complete" message tells EventBus subscribers that showFeedAd can
                // now be called.
                EventModel eventModel = new EventModel();
                eventModel.setMsg("ad_info_complete");
                EventBus.getDefault().post(eventModel);
            }
        };
        //调用feed广告异步请求接口
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, mFeedAdListener);
    }

    /**
     * Renders the ad at index into the container; index must be below the size of the currently
     * loaded list.
     */
    public void showFeedAd(FrameLayout mFeedContainer,int index){
        //获取广告数据
        if (mTTFeedAdlist == null || mTTFeedAdlist.isEmpty()) {
            XLog.e("请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        // The dislike event is reported for the chosen ad each time it is shown, before rendering
        // starts.
        mTTFeedAdlist.get(index).uploadDislikeEvent("mediation_dislike_event");

        MediationNativeManager manager = mTTFeedAdlist.get(index).getMediationManager();
        if (manager != null) {
            // Only template ads are rendered; for the other kind, and when there is no mediation
            // manager, nothing is added to the container.
            if (manager.isExpress()){
                // =======模板feed流广告调用逻辑=====

                //设置广告互动回调，渲染回调
                mTTFeedAdlist.get(index).setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        //广告被点击时回调
                        XLog.e("feed express click");
                    }

                    @Override
                    public void onAdShow() {
                        //广告展示时回调
                        XLog.e("feed express show=="+index);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        //广告渲染失败
                        XLog.e("feed express render fail, errCode: " + code + ", errMsg: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View adView, float width, float height, boolean isExpress) {
                        //广告渲染成功
                        XLog.e("feed express render success=="+index);
                        if (mTTFeedAdlist.size() > 0) {
                            // Clearing the container first keeps at most one feed ad view in it.
                            // The rendered view itself is added: the list may have been replaced since.
                            mFeedContainer.removeAllViews();
                            mFeedContainer.addView(adView);
                        }
                    }
                });

                //开始渲染模板广告
                mTTFeedAdlist.get(index).render();

            } else {
                // =======非模板feed流广告调用逻辑=====
                XLog.e("自渲染feed流广告");
            }
        }
    }


}
