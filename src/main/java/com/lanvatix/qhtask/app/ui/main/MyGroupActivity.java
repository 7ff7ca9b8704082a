/*
 * Shows the user's team members as a paged list on top of BaseListActivity. The base asks loadData
 * for a page, which passes the saved login token and page number to MyGroupPresent. The presenter
 * answers through bindData, which hands the page's records and the total page count to the base's
 * bindPage.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;

import com.lanvatix.qhtask.app.adapter.MyGroupAdapter;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.MyGroupListResults;
import com.lanvatix.qhtask.app.present.MyGroupPresent;
import com.lanvatix.qhtask.app.ui.base.BaseListActivity;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.router.Router;

/**
 * The members of the user's team, paged.
 */
public class MyGroupActivity extends BaseListActivity<MyGroupPresent, MyGroupListResults.DataDTO.RecordsDTO, MyGroupAdapter.ViewHolder> {

    /**
     * Opens the list with no extras; everything it needs comes from saved preferences.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyGroupActivity.class)
                .launch();
    }

    @Override
    protected String title() {
        return "我的团队";
    }

    @Override
    protected SimpleRecAdapter<MyGroupListResults.DataDTO.RecordsDTO, MyGroupAdapter.ViewHolder> newAdapter() {
        return new MyGroupAdapter(this);
    }

    @Override
    protected void loadData(int page) {
        // The token is read from preferences on every page request, so a refresh uses whatever
        // token is stored at that moment.
        getP().getMyGroupList(AppSetting.Initial(this).getStringPreferences("TOKEN"), page);
    }

    public void bindData(int page, MyGroupListResults.DataDTO data) {
        // The total page count goes along with the records so the base knows how far load-more may
        // go.
        bindPage(page, data.getRecords(), data.getPages());
    }

    @Override
    public MyGroupPresent newP() {
        return new MyGroupPresent(this);
    }
}
