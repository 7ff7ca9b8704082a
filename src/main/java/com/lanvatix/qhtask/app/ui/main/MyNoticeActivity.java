/*
 * Shows system notices as a paged list on top of BaseListActivity, and a tapped row opens
 * NoticeDetailActivity for that notice. loadData asks MyNoticePresent for a page with no token,
 * and the presenter answers through bindData, which passes the records and the total page count to
 * bindPage.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;

import com.lanvatix.qhtask.app.adapter.MyNoticeAdapter;
import com.lanvatix.qhtask.app.model.MyNoticeListResults;
import com.lanvatix.qhtask.app.present.MyNoticePresent;
import com.lanvatix.qhtask.app.ui.base.BaseListActivity;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.router.Router;

/**
 * The system notices, paged; no login needed. A row opens the notice.
 */
public class MyNoticeActivity extends BaseListActivity<MyNoticePresent, MyNoticeListResults.DataDTO.RecordsDTO, MyNoticeAdapter.ViewHolder> {

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyNoticeActivity.class)
                .launch();
    }

    @Override
    protected String title() {
        return "系统公告";
    }

    @Override
    protected SimpleRecAdapter<MyNoticeListResults.DataDTO.RecordsDTO, MyNoticeAdapter.ViewHolder> newAdapter() {
        return new MyNoticeAdapter(this);
    }

    @Override
    protected void loadData(int page) {
        // Unlike the other personal lists, this request carries only the page number, so it works
        // without a saved token.
        getP().getNoticeList(page);
    }

    @Override
    protected void onItemClick(MyNoticeListResults.DataDTO.RecordsDTO model) {
        // The notice id is the only thing handed on; the detail screen loads the full notice
        // itself.
        NoticeDetailActivity.launch(this, model.getNoticeId());
    }

    public void bindData(int page, MyNoticeListResults.DataDTO data) {
        // The total page count goes along with the records so the base knows how far load-more may
        // go.
        bindPage(page, data.getRecords(), data.getPages());
    }

    @Override
    public MyNoticePresent newP() {
        return new MyNoticePresent(this);
    }
}
