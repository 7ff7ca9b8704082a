/*
 * Shows one child task's details and lets the user claim it or open the order it already has. The
 * task id comes from the launch intent. initData sets up the X5 WebView, shows a loading dialog
 * and asks the presenter for details, which come back through bindData. bindData fills the texts,
 * sets the action button and loads the task body page into the WebView. The button's label is the
 * claim state: onViewClicked claims only while it contains "领 取". Otherwise it opens the order
 * whose id bindData or getSuccess stored in orderId.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.TaskChildDetailResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.TaskDetailPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.droidlover.xdroidmvp.router.Router;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Objects;

import me.leefeng.promptlibrary.PromptDialog;

public class TaskDetailActivity extends BaseActivity<TaskDetailPresent> {


    TextView tv_taskChildTitle;
    TextView tv_taskChildSubTitle;
    TextView task_applynum;
    TextView tv_award;
    TextView tvTitle;
    Button bt_getTask;
    WebView webView;

    /**
     * orderId stays null until bindData receives an order id or getSuccess reports a new claim,
     * and onViewClicked falls back to an alert while it is empty.
     */
    private String taskChildId,orderId;

    private PromptDialog promptDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The key matches the one launch() puts, so an activity started another way gets a null id
        // here.
        taskChildId = getIntent().getStringExtra("TaskChildId");
        tvTitle.setText("任务详情");
        promptDialog = new PromptDialog(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开javascript支持
        webSettings.setUseWideViewPort(true);//自适应
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);//放大支持
        webSettings.setBuiltInZoomControls(false);
        // Network images end up allowed: a later setBlockNetworkImage(false) runs before bindData
        // loads any page.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setSaveFormData(true);//保存表单数据
        webSettings.setGeolocationEnabled(true); //开启地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a page has loaded, the WebView is resized to full width and a
                // content-wrapping height so it grows to fit the body.
                view.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load each link itself, so navigation stays
                // inside this view.
                return false;
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // The presenter is expected to close this dialog through disDialog once the detail request
        // ends.
        promptDialog.showLoading("加载中");
        getmPresenter().getTaskChildDetail(AppSetting.Initial(this).getStringPreferences(
            "TOKEN"),taskChildId);

    }

    public void onViewClicked(View view) {
        if(view.getId()==R.id.task_get){
            // Once an order exists, bindData and getSuccess replace the claim label, so this
            // branch opens the order instead.
            if(!bt_getTask.getText().toString().contains("领 取")){
                //不是领取点击的
                if(Tools.notEmpty(orderId)){
                    OrderDetailActivity.launch(this, orderId);
                }else{
                    showAlert("请进入订单详情页查看");
                }
            }else {
                // Tools.isFastClick adds a throttle on top of the binding's debounced listener;
                // when it reports true no request is sent.
                if(Tools.isFastClick()){
                    showAlert("点击速度过快，请休息一会");
                }else{
                    promptDialog.showLoading("领取中");
                    getmPresenter().getTask(AppSetting.Initial(this).getStringPreferences(
                        "TOKEN"),taskChildId);
                }
            }
        }
    }

    /**
     * Differs from onViewClicked only by its capital O; the binding wires it to the back button.
     */
    public void OnViewClicked(View view) {
        if(view.getId()==R.id.tv_back){
            showKeyboard(false);
            finish();
        }
    }

    public void disDialog() {
        // The null check covers a call before initData has created the dialog.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @Override
    public TaskDetailPresent newP() {
        return new TaskDetailPresent(this);
    }

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(TaskDetailActivity.class)
                .putString("TaskChildId",id)
                .launch();
    }

    /**
     * Called with the fetched detail.
     */
    public void bindData(TaskChildDetailResults.DataDTO dataDTO) {
        tv_taskChildTitle.setText(dataDTO.getTaskChildTitle());
        tv_taskChildSubTitle.setText(dataDTO.getTaskChildSubTitle());
        // For an award number of 5 this shows "获得徽章:5".
        tv_award.setText(String.format("获得%s:%s","徽章",dataDTO.getAwardNumber()));

        // A cap of 0 reads as unlimited; cap 10 with 3 claimed gives "领取上限：10，已领取：3".
        task_applynum.setText("领取上限："+(dataDTO.getTaskNumber() == 0 ? "不限" : dataDTO.getTaskNumber())+"，已领取："+dataDTO.getAlreadyApplyNumber());
        // A non-null status means the user already holds an order. Statuses 0 to 3 each set a
        // label, any other value leaves it unchanged, and a null order id keeps the previous
        // orderId.
        if(dataDTO.getOrderStatus()!=null){
            if(dataDTO.getOrderId()!=null){
                orderId=dataDTO.getOrderId();
            }
            //已申领
            switch (dataDTO.getOrderStatus()){
                case 0:
                    bt_getTask.setText("去提交");
                    break;
                case 1:
                    bt_getTask.setText("预审核,去查看");
                    break;
                case 2:
                    bt_getTask.setText("审核失败,去查看");
                    break;
                case 3:
                    bt_getTask.setText("已完成,去查看");
                    break;
            }
        }else{
            // Claiming is disabled once the claimed count equals the cap; a cap of 0 has no limit.
            bt_getTask.setEnabled(dataDTO.getTaskNumber() == 0 || !Objects.equals(dataDTO.getTaskNumber(), dataDTO.getAlreadyApplyNumber()));
            // With award 5 the label is "领 取（可获得5徽章)", which keeps the claim marker that
            // onViewClicked tests.
            bt_getTask.setText(String.format("领 取（可获得%s%s)",dataDTO.getAwardNumber(),"徽章"));
        }
        dataDTO.getAlreadyApply().booleanValue();
        //加载详情
        webView.loadUrl(Api.getApiBaseUrl() + "task/child/mobile/taskBodyPage/" +
            dataDTO.getTaskChildId());

    }

    /**
     * Switching the label away from the claim text and storing the id makes the next click open
     * the order detail.
     */
    public void getSuccess(String orderId) {
        showAlert("任务申领成功,请去订单中心提交截图");
        bt_getTask.setText("去提交");
        this.orderId=orderId;
    }
}
