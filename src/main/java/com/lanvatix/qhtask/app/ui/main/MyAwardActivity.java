/*
 * Shows a paged list of award records, titled as badge records, with refresh and load-more.
 * initData first prepares the state views and adapter, then requests page 1. Swipe refresh, the
 * recycler's own refresh and the empty view's retry all request page 1. Load-more requests the
 * page the recycler asks for. Results come back through bindData, which fills the adapter, or
 * setEmpty.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.MyAwardAdapter;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.MyAwardResults;
import com.lanvatix.qhtask.app.present.MyAwardPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.CustomLoadMoreFooter;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.lanvatix.qhtask.app.widget.LoadingView;
import com.droidlover.xdroidmvp.router.Router;

public class MyAwardActivity extends BaseActivity<MyAwardPresent> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    private MyAwardAdapter adapter;


    /**
     * Only tv_back is handled; it closes the screen.
     */
    @OnClick({R.id.tv_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initAdapter();
        // Shows the loading state until bindData or setEmpty replaces it.
        contentLayout.showLoading();
        LoadData(1);
    }

    private void LoadData(int page) {
        // Reads TOKEN on each request, so a token stored later is picked up without recreating the
        // screen.
        getmPresenter().getMyAwardList(AppSetting.Initial(this).getStringPreferences("TOKEN"), page);
    }

    private void initView() {
        tvTitle.setText(String.format("%s记录", "徽章"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Forwards the swipe gesture to the recycler's refresh, which ends in a page 1
                // request through the listener set in initAdapter.
                xrecyclerview.onRefresh();
            }
        });
        contentLayout.loadingView(new LoadingView(this));
        EmptyView emptyView = new EmptyView(this);
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {
            @Override
            public void onclick(View v) {
                LoadData(1);
            }
        });
        contentLayout.emptyView(emptyView);
    }


    /**
     * Page 1 replaces the list, and any higher page appends. setPage receives the current and
     * total page counts so the recycler knows whether more pages exist. For example, page 2 of 3
     * appends and allows another load, while page 3 of 3 is the last. It also stops the swipe
     * spinner.
     */
    public void bindData(int page, MyAwardResults.DataDTO bean) {
        if (page > 1) {
            adapter.addData(bean.getRecords());
        } else {
            adapter.setData(bean.getRecords());
        }
        xrecyclerview.setPage(page, bean.getPages());
        contentLayout.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initAdapter() {
        // The adapter is created only once, so calling initAdapter again keeps the existing data.
        if (adapter == null) {
            adapter = new MyAwardAdapter(this);
        }
        xrecyclerview.verticalLayoutManager(this).setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<MyAwardResults.DataDTO.RecordsDTO, MyAwardAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MyAwardResults.DataDTO.RecordsDTO model, int tag, MyAwardAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
            }
        });
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                getmPresenter().getMyAwardList(AppSetting.Initial(MyAwardActivity.this).getStringPreferences("TOKEN"), 1);
            }

            @Override
            public void onLoadMore(int page) {
                getmPresenter().getMyAwardList(AppSetting.Initial(MyAwardActivity.this).getStringPreferences("TOKEN"), page);
            }
        });
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyAwardActivity.class)
                .launch();
    }

    @Override
    public MyAwardPresent newP() {
        return new MyAwardPresent(this);
    }


    /**
     * Shows a notice, switches to the empty view (whose retry reloads page 1) and stops the swipe
     * spinner.
     */
    public void setEmpty() {
        showAlert("暂无数据");
        contentLayout.showEmpty();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
