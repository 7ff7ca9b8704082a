/*
 * Shows one shop item. initData reads the item id from the launching intent and the saved token,
 * asks the presenter for the item info, and loads an HTML detail page for the same id into the
 * WebView. The public methods bindGoodInfo, showEmpty, setCollect and disDialog apply results to
 * the screen: bindGoodInfo fills the square image banner, prices and counts, and starts a timed
 * barrage of buy messages. The state controller starts in loading, switches to content when info
 * is bound or the page reaches 100% (unless empty was set), and switches to error when a page load
 * fails. Scrolling cross-fades between the floating back button and the toolbar, and lifecycle
 * callbacks pause and resume the banner and the barrage.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.model.GoodInfoResult;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.GoodsDetailPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.BarrageView;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.lanvatix.qhtask.app.widget.LoadingView;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class GoodDetailActivity extends BaseActivity<GoodsDetailPresent> {

    /**
     * These views are assigned by GoodDetailActivity_ViewBinding from the layout returned by
     * getLayoutId, so they stay null until binding has run.
     */
    MZBannerView ivGoodImage;
    TextView tvGoodPrice;
    TextView tvGoodOBadge;
    TextView tvGoodOPrice;
    TextView tvGoodTitle;
    TextView tvGoodYunfei;
    TextView tvGoodDesc;
    ScrollView svGoodDetail;
    CheckBox ivCollect;
    TextView tvGoodSold;
    WebView webGoodDetail;
    XStateController contentLayout;

    ImageView ivBack;
    private String goodId;
    private static final long BARRAGE_GAP_MAX_DURATION = 4000;
    private static final long BARRAGE_GAP_MIN_DURATION = 2000;
    private String token;
    /**
     * Set by showEmpty, and checked when the page finishes loading so that the empty state is not
     * replaced by content.
     */
    private boolean empty = false;
    /**
     * Buy messages for the barrage; bindGoodInfo replaces this with the list from the info result.
     */
    private List<String> textList = new ArrayList<String>();
    /**
     * Number of barrage messages not yet shown. It is also one more than the index of the next
     * message, because the runnable walks textList from its end. Zero means no barrage is pending.
     */
    private int BARRAGE_MAX_COUNT = 0;

    /**
     * Stays 0 until bindGoodInfo runs, so a buy tap before the info arrives shows the stock alert
     * instead of opening the order screen.
     */
    private int goodStock;//库存

    /**
     * Click target for the buy button and both back controls, wired by the view binding. Buying
     * opens SubmitOrderActivity only when stock is positive; at 0 or below it shows the current
     * stock in an alert.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_good_buy:
                if (goodStock > 0) {
                    SubmitOrderActivity.launch(this, goodId);
                } else {
                    showAlert("当前库存：" + goodStock);
                }
                break;
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_detail;
    }

    @Override
    public boolean isSwipe() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog is created before the request starts, so disDialog has something to dismiss.
        promptDialog = new PromptDialog(this);
        goodId = getIntent().getStringExtra("goodId");
        // The custom loading and empty views are registered before showLoading, so the loading
        // state uses them.
        contentLayout.loadingView(new LoadingView(this));
        contentLayout.emptyView(new EmptyView(this));

        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        contentLayout.showLoading();
        ivBack.setBackground(getResources().getDrawable(R.drawable.shape_circle_white));
        // The info request and the HTML detail load below run independently, and either may finish
        // first.
        getP().getGoodInfo(token, goodId);
        bindGoodDetail(goodId);
        // Fades over the first 600 px of scroll, with scrollY used here as a ratio. At scroll 0
        // the ratio is 1: the back button is visible and the toolbar is gone. At 300 it is 0.5, so
        // both get alpha 0.5. Past 600 it is clamped to 0, giving toolbar alpha 1 and a hidden
        // back button. Visibility only changes at the two ends, so between them the last end state
        // stays.
        svGoodDetail.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                float defaultAlpha = 0.0f;
                float scrollY = 1f - (float) svGoodDetail.getScrollY() / 600;
                if (scrollY < 0) {
                    defaultAlpha = 1.0f;
                    scrollY = 0.0f;
                } else if (scrollY > 1) {
                    scrollY = 1.0f;
                }
                if (scrollY == 0) {
                    ivBack.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                } else if (scrollY == 1) {
                    ivBack.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                }
                defaultAlpha = scrollY > 0 && scrollY < 1 ? 1 - scrollY : defaultAlpha;
                toolbar.setAlpha(defaultAlpha);
                ivBack.setAlpha(scrollY);
            }
        });
    }

    /**
     * The id travels as the "goodId" extra, which initData reads back.
     */
    public static void launch(Activity activity, String goodId) {
        Router.newIntent(activity).to(GoodDetailActivity.class).putString("goodId", goodId).launch();
    }

    @Override
    public void onResume() {
        super.onResume();
        ivGoodImage.start();
        // Goes on with the barrage steps that onPause removed.
        if (BARRAGE_MAX_COUNT > 0) {
            // Removing first keeps only one pending step if a step is still posted. The barrage
            // continues from the remaining count rather than restarting the list.
            mViewHandler.removeCallbacks(mRunnable);
            mViewHandler.postDelayed(mRunnable, 1000);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        ivGoodImage.pause();
        // BARRAGE_MAX_COUNT keeps its value here, so onResume can continue where the barrage
        // stopped.
        mViewHandler.removeCallbacks(mRunnable);
    }


    @Override
    public void onStart() {
        super.onStart();
        ivGoodImage.start();
    }

    @Override
    public GoodsDetailPresent newP() {
        return new GoodsDetailPresent(this);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending barrage step before teardown, so none runs against a destroyed
        // screen.
        mViewHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    View toolbar;

    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    public void showEmpty() {
        // The flag is set first so that a later page-finished callback does not switch back to
        // content.
        empty = true;
        contentLayout.showEmpty();
    }

    private PromptDialog promptDialog;
    BarrageView recyclerPop;

    /**
     * Fills the screen from one info result. Data and its buy info list must be non-null, and for
     * badge items the deduction number and price must be non-null too.
     */
    public void bindGoodInfo(GoodInfoResult.DataDTO data) {

        // Makes the banner square, with both sides equal to the screen width.
        ViewGroup.LayoutParams layoutParams = ivGoodImage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ScreenUtils.getScreenWidth(context);
        ivGoodImage.setLayoutParams(layoutParams);

        ivGoodImage.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
            }
        });


        // The badge label is shown only when isBadgeBuy is 1; a null flag leaves the layout
        // default.
        if (data.getIsBadgeBuy() != null) {
            tvGoodOBadge.setVisibility(data.getIsBadgeBuy() == 1 ? View.VISIBLE : View.GONE);
            tvGoodOBadge.setText(String.format("%s抵扣", "徽章"));
        }
        ivGoodImage.setIndicatorVisible(true);
        if (data.getIsCollect() != null) {
            ivCollect.setChecked(data.getIsCollect() == 1);
        }
        // Registered after setChecked above, so restoring the saved collect state sends no
        // request. Later user toggles call the presenter with the negation of the new checked
        // state.
        ivCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getmPresenter().collect(token, goodId, !isChecked);
            }
        });
        // Each page is a URL string, loaded into a square ImageView with a placeholder while it
        // downloads.
        ivGoodImage.setPages(data.getGoodImages(), new MZHolderCreator<MZViewHolder<String>>() {
            private ImageView mImageView;

            @Override
            public MZViewHolder<String> createViewHolder() {
                return new MZViewHolder<String>() {

                    @Override
                    public View createView(Context context) {
                        // 返回页面布局
                        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
                        mImageView = view.findViewById(R.id.banner_image);
                        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                        layoutParams.width = ScreenUtils.getScreenWidth(context);
                        layoutParams.height = ScreenUtils.getScreenWidth(context);
                        mImageView.setLayoutParams(layoutParams);
                        return view;
                    }

                    @Override
                    public void onBind(Context context, int position, String data) {
                        ILFactory.getLoader().loadNet(mImageView, data,
                                new ILoader.Options(R.mipmap.placeholder)
                                        .scaleType(ImageView.ScaleType.FIT_XY));
                    }


                };
            }
        });
        ivGoodImage.start();


        goodStock = data.getGoodStock();

        //徽章购买时显示：售价 - 抵扣数量 * 抵扣单价
        tvGoodPrice.setText("￥" + new DecimalFormat("0.00").format(data.getGoodSellPrice()));
        // Badge example: sell price 100, deduction number 2 and discount price 5.5 give 100 - 2 ×
        // 5.5 = 89, shown as ￥89.00. Items without badge buying show the plain sell price.
        if (data.getIsBadgeBuy() != null && data.getIsBadgeBuy().intValue() == 1) {

            tvGoodPrice.setText("￥" + new DecimalFormat("0.00").format(data.getGoodSellPrice()));
            BigDecimal bgGoodPrice = new BigDecimal(data.getGoodSellPrice().doubleValue());//售价
            BigDecimal bgBadgePrice = new BigDecimal(data.getBadgeDeductionNumber().intValue() * data.getBadgeDiscountPrice().doubleValue());//徽章抵扣
            tvGoodPrice.setText("￥" + new DecimalFormat("0.00").format(bgGoodPrice.subtract(bgBadgePrice).doubleValue()));
        } else {

            tvGoodPrice.setText("￥" + new DecimalFormat("0.00").format(data.getGoodSellPrice()));
        }
        tvGoodOPrice.setText("零售价：￥" + new DecimalFormat("0.00").format(data.getGoodPrice()));
        // Adds strike-through to the retail price while keeping the paint flags already set.
        tvGoodOPrice.getPaint().setFlags(tvGoodOPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvGoodTitle.setText(data.getGoodTitle());
        tvGoodYunfei.setText("快递费：" + new DecimalFormat("0.00").format(data.getExpressFee()) + "/" + data.getGoodOrigin());
        tvGoodSold.setText("月销量：" + data.getSellNumber() + "/浏览量：" + data.getBrowseNumber());//浏览量
        tvGoodDesc.setText(data.getGoodDesc());
        contentLayout.showContent();
        // The barrage starts one second later. The count is set after posting, which is still
        // before the run, since the runnable executes later on this same thread.
        if (!data.getBuyInfo().isEmpty()) {
            textList = data.getBuyInfo();
            mViewHandler.postDelayed(mRunnable, 1000);
            BARRAGE_MAX_COUNT = textList.size();
        }
    }

    /**
     * Bound to the thread that creates the activity. It is used only to post and remove the
     * barrage runnable.
     */
    private Handler mViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };
    /**
     * Each run shows one message and reposts itself. With 3 messages it shows indexes 2, 1 and
     * then 0; the count then reaches 0, and the next run clears the handler.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {


            if (BARRAGE_MAX_COUNT > 0) {
                recyclerPop.setDatas(textList.get(BARRAGE_MAX_COUNT - 1));
                BARRAGE_MAX_COUNT--;
                //Random 两次间隔时间
                int nextTime = (int) (Math.random() * 2000);
                // The delay ranges from 0 to 1999 ms.
                mViewHandler.postDelayed(this, nextTime);
            } else {
                mViewHandler.removeCallbacksAndMessages(null);
            }
        }
    };


    /**
     * Configures the WebView and loads the item's HTML body page, built from the API base URL plus
     * the item id.
     */
    public void bindGoodDetail(String goodId) {
        WebSettings webSetting = webGoodDetail.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setBlockNetworkImage(true);


        webSetting.setAllowFileAccess(true); //设置可以访问文件
        webSetting.setSaveFormData(true); //设置webview保存表单数据
        webSetting.setGeolocationEnabled(true);//是否启用地理定位
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The client set further down replaces this one.
        webGoodDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false; // 返回false
            }
        });

        webGoodDetail.setWebChromeClient(new WebChromeClient());

        // Unblocks network images again before the page load starts, undoing the block set above.
        webGoodDetail.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webGoodDetail, true);
        webGoodDetail.loadUrl(Api.getApiBaseUrl() + "good/info/goodDetailBodyPage/" + goodId);

        webGoodDetail.setWebViewClient(new WebViewClient() { //切记：这里是WebViewClient 不是WebChromeClient
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {

                super.onPageStarted(webView, url, favicon);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                super.onPageFinished(webView, url);
            }

            //与js交互时用到
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);


                if (url.contains("jsbridge://")) {
                    return false;
                }
                try {
                    if (url.startsWith("baidumap://")) {
                        //启动百度地图
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Any page load error switches the state controller to its error state.
                contentLayout.showError();
            }
        });
        webGoodDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                super.openFileChooser(uploadMsg, acceptType, capture);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                XLog.e("onJsAlert:url=" + url);
                XLog.e("onJsAlert:msg=" + message);


                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog,
                                         int keyCode, KeyEvent event) {
                        XLog.e("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });

                // 禁止响应按back键的事件
                builder.setCancelable(false);

                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                XLog.e("onJsConfirm:url=" + url);
                XLog.e("onJsConfirm:msg=" + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue, JsPromptResult result) {

                XLog.e("onJsPrompt:url=" + url);
                XLog.e("onJsPrompt:msg=" + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);

            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                XLog.e("GoodDetail 进度 ===" + i);
                // At 100% the content is shown unless showEmpty has run. The scroll jump is
                // posted, so it runs after this callback returns and leaves the view at the top.
                if (i == 100) {
                    if (!empty)
                        contentLayout.showContent();
                    svGoodDetail.post(new Runnable() {
                        @Override
                        public void run() {
                            svGoodDetail.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });

                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

        });
    }

    public void setCollect() {
        // Reads the checkbox after the user toggle has already changed it, and uses that state to
        // pick the message.
        showAlert(ivCollect.isChecked() ? "收藏成功" : "已取消收藏");
    }
}
