/*
 * Shows a web page, whose address comes from the intent extra "URL", in the WebView from the
 * com.tencent.smtt SDK, with a toolbar, a progress bar and a JavaScript bridge. initData calls
 * initView, which clears cookies and then takes one of two paths. For one of the listed
 * third-party app schemes, it hands the address to the system and closes. Otherwise it loads the
 * page and attaches a page client, a chrome client and a bridge object. The page client sends
 * sign-in pages to LoginBActivity and app links to other apps; the chrome client drives progress,
 * title, alerts and an image picker whose result comes back through onActivityResult. The back key
 * and the toolbar back button step through web history before closing the activity.
 */
package com.lanvatix.qhtask.app.ui.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.present.DetailWebViewPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.main.LoginBActivity;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailWebViewActivity extends BaseActivity<DetailWebViewPresent>
        implements View.OnClickListener {
    private WebView webDetail;
    private ProgressBar mProgressBar;
    private WebSettings mWebSettings;
    /**
     * Must be present in the intent, since initView calls startsWith on it directly.
     */
    private String URL;

    /**
     * Pending file-chooser callback from onShowFileChooser, answered with an array of Uris; it is
     * set to null once answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Pending callback from the older openFileChooser entry point, answered with a single Uri; it
     * is set to null once answered.
     */
    private ValueCallback<Uri> uploadMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        webDetail = (WebView) findViewById(R.id.web_detail);
        // The key has to match the one written by launch.
        URL = getIntent().getStringExtra("URL");
        // Sets up the toolbar's reload and back buttons before any page loads; the argument is
        // only logged.
        initToolBar(URL);
        XLog.e("拿到最终的URL:" + URL);
        // 让WebView能够执行javaScript
        mWebSettings = webDetail.getSettings();
        // JavaScript has to be on for the page scripts that call the "android" bridge.
        mWebSettings.setJavaScriptEnabled(true);
        // 支持缩放(适配到当前屏幕）
        mWebSettings.setUseWideViewPort(true);
        // 将图片调整到合适的大小,支持双击缩放
        mWebSettings.setLoadWithOverviewMode(true);
        // 设置可以被显示的屏幕控制
        mWebSettings.setSupportZoom(true);
        // Enables localStorage and sessionStorage for pages that rely on them.
        mWebSettings.setDomStorageEnabled(true);

        //清除cookies
        initCookies();

        // 第三方App的scheme交给系统打开
        if (URL.startsWith("baidumap://") || URL.startsWith("tbopen://")
                || URL.startsWith("jd://") || URL.startsWith("pinduoduo://") || URL.startsWith("tmast://")) {
            // The page is never loaded for these schemes; the system picks an app for the address
            // and this activity closes.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
            startActivity(intent);
            finish();


        } else {
            webDetail.loadUrl(URL);
            // The page sees this object as window.android, and only the methods annotated
            // @JavascriptInterface can be called from it.
            webDetail.addJavascriptInterface(new JavaScriptinterface(this), "android");
            webDetail.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("TAG", "shouldOverrideUrlLoading: " + url);


                    // Opens the native login screen and closes this activity. There is no return
                    // here, so the checks below still run for the same url.
                    if (url != null && url.contains("/signin.html")) {
                        Intent intent = new Intent(DetailWebViewActivity.this, LoginBActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    if (url.contains("jsbridge://")) {
                        return false;
                    }

                    try {
                        // This is the same scheme list as in initView, but here the page stays
                        // open. Returning true stops the WebView from loading the link. If
                        // startActivity throws, for example when no app handles the scheme, the
                        // catch returns false and the WebView tries the address itself.
                        if (url.startsWith("baidumap://") || url.startsWith("tbopen://")
                                || url.startsWith("jd://") || url.startsWith("tmast://")
                                || url.startsWith("pinduoduo://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    // For ordinary links the toolbar listeners are set again before default
                    // loading continues.
                    initToolBar(url);

                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    // On an error the progress bar is only hidden; nothing else is shown.
                    mProgressBar.setVisibility(View.GONE);
                }
            });
            webDetail.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // The callback is stored until onActivityResult answers it. Returning true
                    // tells the WebView that a chooser is being shown.
                    uploadMessageAboveL = filePathCallback;
                    openImageChooserActivity();
                    return true;
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                    super.openFileChooser(uploadMsg, acceptType, capture);
                    // Older form of file selection; only one of the two callback fields is filled
                    // per request.
                    uploadMessage = uploadMsg;
                    openImageChooserActivity();
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    XLog.e("onJsAlert:url=" + url);
                    XLog.e("onJsAlert:msg=" + message);

                    // The alert appears as a native dialog with one OK button. The key listener
                    // consumes every key, back included, and the dialog is not cancelable, so it
                    // closes only through its button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setMessage(message).setPositiveButton("确定",null);
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            XLog.e("onJsAlert","keyCode=="+keyCode+"event="+event);
                            return true;
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog alertDialog=builder.create();
                    alertDialog.show();
                    // The result is confirmed as soon as the dialog is shown, so the page script
                    // goes on without waiting for the tap.
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                    XLog.e("onJsConfirm:url=" + url);
                    XLog.e("onJsConfirm:msg=" + message);
                    return super.onJsConfirm(webView, url, message, jsResult);
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message,
                                          String defaultValue, JsPromptResult result) {
                    XLog.e("onJsPrompt:url=" + url);
                    XLog.e("onJsPrompt:msg=" + message);
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    XLog.e("webview 进度 ++++" + progress);
                    // Progress runs up to 100. At 100 the bar hides, the toolbar shows the page
                    // title, and the back label reads "返回" if there is history or "关闭" if not.
                    if (progress == 100) {
                        mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                        //ToolBar上面的标题
                        TextView title = findViewById(R.id.web_toolbar).findViewById(R.id.tv_title);
                        title.setText(webDetail != null ? webDetail.getTitle() : "详情");
                        //ToolBar的后退按钮
                        TextView back = findViewById(R.id.web_toolbar).findViewById(R.id.tv_back);
                        back.setText(webDetail.canGoBack() ? "返回" : "关闭");
                    } else {
                        // Below 100 the bar stays visible and mirrors the value; for example, 45
                        // sets the bar to 45 of its default maximum of 100.
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        mProgressBar.setProgress(progress);//设置进度值
                    }

                }
            });
        }
    }

    /**
     * setOnClickListener keeps only one listener per view, so each call replaces the reload and
     * back handlers instead of stacking them.
     */
    private void initToolBar(String title) {
        XLog.e("配置toolbar的标题--》" + title);
        findViewById(R.id.web_toolbar).findViewById(R.id.iv_reload).setVisibility(View.VISIBLE);
        findViewById(R.id.web_toolbar).findViewById(R.id.iv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webDetail.reload();
            }
        });
        findViewById(R.id.web_toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.web_toolbar).findViewById(R.id.v_base_status).setVisibility(View.GONE);
        findViewById(R.id.web_toolbar).findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps web history while there is any and refreshes the toolbar; once the
                // history is empty it closes the activity.
                if (webDetail != null) {
                    if (webDetail.canGoBack()) {
                        webDetail.goBack();
                        initToolBar(webDetail.getOriginalUrl());
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Request code 200 links the picker result to onActivityResult; the chooser offers openable
     * content of any image type.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // If no callback is waiting, the result is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Null stands for "no file chosen" and covers a cancelled picker or a result with no
            // data.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback wins if both are set. Each branch clears the callback it
            // answered, so the next chooser request can store a new one.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the answer for the array callback. Any ClipData items fill the array first; a
     * non-null data string then replaces it with one Uri. For example, a result with two clip
     * items and a data string gives a one-element array. On cancel the array stays null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 200 || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered even when the result is null, and then cleared.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    //清除cookies
    public void initCookies() {
        try {
            // createInstance runs before the getInstance().sync() call below, which relies on that
            // instance; any exception is only printed.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies stay accepted so that pages loaded after the wipe can set new ones.
            cookieManager.setAcceptCookie(true);
            //移除
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void launch(Activity activity, String URL) {
        // Puts the address under the "URL" key that initView reads.
        Router.newIntent(activity)
                .to(DetailWebViewActivity.class)
                .putString("URL", URL)
                .launch();
    }

    @Override
    public void onClick(View v) {
        // Only tv_back is handled, by closing the activity; other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Methods reachable from page JavaScript as window.android.
     */
    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        // 与js交互时用到的方法，在js里直接调用的
        @JavascriptInterface
        public void webGoBack() {
            // Closes the whole activity rather than stepping back in web history.
            finish();
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         * 分享 HTML信息
         */
        @JavascriptInterface
        public void webShare(String string) {
            try {
                // Expects a JSON object string; any missing key becomes "", and malformed JSON is
                // only printed.
                JSONObject jsonObject = new JSONObject(string);
                String shareTitle = jsonObject.has("shareTitle") ? jsonObject.getString("shareTitle") : "";
                String shareDesc = jsonObject.has("shareDesc") ? jsonObject.getString("shareDesc") : "";
                String shareImageUrl = jsonObject.has("shareImageUrl") ? jsonObject.getString("shareImageUrl") : "";
                String shareLinkUrl = jsonObject.has("shareLinkUrl") ? jsonObject.getString("shareLinkUrl") : "";
                showShare(shareTitle, shareDesc, shareImageUrl, shareLinkUrl);
                XLog.e("shareJsonStr=" + string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void webLogin(String string) {
            // If userId is present, stores it under "webUserId" and asks the presenter for user
            // info. JSON without userId changes nothing; malformed JSON stores "0".
            try {
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.has("userId")) {
                    String userId = jsonObject.getString("userId");
                    XLog.e("userId = " + userId);
                    AppSetting.Initial(App.getContext()).setStringPreferences("webUserId", userId);
                    //已登录，初始化登录cookies
                    initLoginCookies(userId);
                }
            } catch (JSONException e) {
                AppSetting.Initial(App.getContext()).setStringPreferences("webUserId", "0");
                e.printStackTrace();
            }
        }
    }

    private void showShare(String shareTitle, String shareContent, String SharePic, String webUrl) {

    }


    // 登录后获取用户信息
    private void initLoginCookies(String userId) {
        getmPresenter().getUserInfo("");
    }

    @Override
    public DetailWebViewPresent newP() {
        return new DetailWebViewPresent(this);
    }

    @Override
    protected void onDestroy() {
        // Resets the stored web user id before the base class tears down.
        AppSetting.Initial(App.getContext()).setStringPreferences("webUserId", "0");//离开页面时重置web登录的用户ID
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking repeatCount 0 makes a held back key act only once. Back always returns true
        // here, whether it goes back in history or finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (webDetail.canGoBack()) {
                webDetail.goBack();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
