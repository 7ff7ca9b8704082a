/*
 * Sets up a generic paged list. initData finds the views, connects pull-to-refresh, load-more and
 * retry to the subclass's loadData, and asks for page 1 behind the loading view. The presenter's
 * reply comes back through bindPage or setEmpty, which stop the refresh spinner and leave the
 * loading state. A subclass supplies the title, the adapter and loadData, and may override
 * onItemClick.
 */
package com.lanvatix.qhtask.app.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.widget.CustomLoadMoreFooter;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.lanvatix.qhtask.app.widget.LoadingView;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.mvp.IPresent;

import java.util.List;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

/**
 * A titled, paged list on the activity_my_order layout, as MyAwardActivity lays it out: pull to
 * refresh, load more at the end, a loading view until the first page and an empty view with retry.
 */
public abstract class BaseListActivity<P extends IPresent, T, H extends RecyclerView.ViewHolder> extends BaseActivity<P> {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected XRecyclerView xrecyclerview;
    protected XStateController contentLayout;
    /**
     * Created once in initData by newAdapter; bindPage either replaces its rows or appends to
     * them.
     */
    protected SimpleRecAdapter<T, H> adapter;

    protected abstract String title();

    protected abstract SimpleRecAdapter<T, H> newAdapter();

    /** Asks the presenter for a page; page 1 replaces the list. */
    protected abstract void loadData(int page);

    /** A row was tapped. */
    protected void onItemClick(T model) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        xrecyclerview = findViewById(R.id.xrecyclerview);
        contentLayout = findViewById(R.id.contentLayout);
        // A pull on the swipe layout is passed on to the recycler's own refresh, and the listener
        // set below then asks for page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> xrecyclerview.onRefresh());
        contentLayout.loadingView(new LoadingView(this));
        EmptyView emptyView = new EmptyView(this);
        // Retry shows the loading view again before asking for page 1; bindPage or setEmpty then
        // replaces it.
        emptyView.setCustomCallBack(v -> {
            contentLayout.showLoading();
            loadData(1);
        });
        contentLayout.emptyView(emptyView);
        adapter = newAdapter();
        xrecyclerview.verticalLayoutManager(this).setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<T, H>() {
            @Override
            public void onItemClick(int position, T model, int tag, H holder) {
                // Only the model is passed on; position, tag and holder are dropped.
                BaseListActivity.this.onItemClick(model);
            }
        });
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the recycler, which tracks it from the values given
                // to setPage.
                loadData(page);
            }
        });
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
        // Comes after the adapter and listeners are set, so the first reply has an adapter to
        // fill.
        contentLayout.showLoading();
        loadData(1);
    }

    /** Page 1 replaces the rows, later pages append; pages is the number of pages there are. */
    protected void bindPage(int page, List<T> records, int pages) {
        if (page > 1) {
            adapter.addData(records);
        } else {
            adapter.setData(records);
        }
        // Gives the recycler the current page and the page count, which its load-more uses; page 2
        // of 5 leads to a request for page 3.
        xrecyclerview.setPage(page, pages);
        contentLayout.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setEmpty() {
        // The rows already in the adapter are not cleared; the empty view covers them and offers
        // retry.
        showAlert("暂无数据");
        contentLayout.showEmpty();
        swipeRefreshLayout.setRefreshing(false);
    }
}
