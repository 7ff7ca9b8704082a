/*
 * Shows one system notice, whose id comes from the noticeId extra. initData shows a loading prompt
 * and asks NoticeDetailPresent for the notice. The presenter answers through bindData, which fills
 * the title, time and content views, and closes the prompt through disDialog. The back handler
 * closes the screen whichever view was clicked.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.NoticeDetailResults;
import com.lanvatix.qhtask.app.present.NoticeDetailPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.droidlover.xdroidmvp.router.Router;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * One system notice: title, time and text.
 */
public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresent> {
    TextView notice_title;
    TextView notice_time;
    TextView notice_info;
    TextView tvTitle;
    /**
     * The prompt is created in initData, so disDialog may only be called after initData has run.
     */
    private PromptDialog promptDialog;

    public static void launch(Activity activity, String noticeId) {
        Router.newIntent(activity)
                .to(NoticeDetailActivity.class)
                .putString("noticeId", noticeId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("公告详情");
        promptDialog = new PromptDialog(this);
        // The prompt is shown before the request so a fast reply's disDialog always has something
        // to dismiss.
        promptDialog.showLoading("加载中");
        getP().getNoticeDetail(getIntent().getStringExtra("noticeId"));
    }

    /**
     * The clicked view is ignored; every click routed here closes the screen.
     */
    public void onViewClicked(View view) {
        finish();
    }

    public void bindData(NoticeDetailResults.DataDTO data) {
        notice_title.setText(data.getNoticeTitle());
        // The create time is shown as the presenter gives it, after the "发布时间：" label.
        notice_time.setText("发布时间：" + data.getCreateTime());
        notice_info.setText(data.getNoticeContent());
    }

    public void disDialog() {
        promptDialog.dismiss();
    }

    @Override
    public NoticeDetailPresent newP() {
        return new NoticeDetailPresent(this);
    }
}
