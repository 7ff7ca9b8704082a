/*
 * Searches goods by keyword and lists them in pages. The search button trims the entered text,
 * rejects it if empty, hides the keyboard, shows a loading prompt and asks ShopSearchPresent for
 * page 1. Pull-to-refresh and load-more reuse the keyword field, so they keep querying the last
 * submitted search. The presenter answers through bindData or showEmpty, and closes the prompt
 * with disDialog. Tapping a good opens its detail page only when both user info and a non-empty
 * saved token exist; otherwise a login hint is shown.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.MyRightAdapter;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.lanvatix.qhtask.app.present.ShopSearchPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.CustomLoadMoreFooter;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.lanvatix.qhtask.app.widget.LoadingView;
import com.droidlover.xdroidmvp.router.Router;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Goods search: the goods whose title holds the keyword, paged; a good opens its page, as in the
 * category pane.
 */
public class ClassSearchActivity extends BaseActivity<ShopSearchPresent> {
    private EditText etSearch;
    private XRecyclerView xrecyclerview;
    private XStateController contentLayout;
    private MyRightAdapter adapter;
    private PromptDialog promptDialog;
    /**
     * Holds the last submitted keyword, not the live text of the search box.
     */
    private String keyword = "";

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ClassSearchActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        etSearch = findViewById(R.id.et_search);
        xrecyclerview = findViewById(R.id.xrecyclerview);
        contentLayout = findViewById(R.id.contentLayout);
        // The state container gets its loading and empty views before any request, so showEmpty
        // has a view to switch to.
        contentLayout.loadingView(new LoadingView(this));
        contentLayout.emptyView(new EmptyView(this));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        adapter = new MyRightAdapter(this);
        xrecyclerview.verticalLayoutManager(this).setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<GoodsListResults.DataDTO.RecordsDTO, MyRightAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GoodsListResults.DataDTO.RecordsDTO model, int tag, MyRightAdapter.ViewHolder holder) {
                // Both user info and a non-empty token are required. Either one missing shows the
                // login hint instead of opening the good.
                if (getUserInfo() == null || Tools.isEmpty(AppSetting.Initial(context).getStringPreferences("TOKEN"))) {
                    showAlert("请登录后查看");
                } else {
                    GoodDetailActivity.launch(ClassSearchActivity.this, model.getGoodId());
                }
            }
        });
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 with the stored keyword.
                getP().searchGoood(keyword, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().searchGoood(keyword, page);
            }
        });
        // The custom footer shows loading, more or no-more as the list reports its paging state.
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }

    private void search() {
        // The text is trimmed so input made only of spaces counts as empty.
        keyword = etSearch.getText().toString().trim();
        if (Tools.isEmpty(keyword)) {
            showAlert("请输入搜索内容");
            return;
        }
        // The keyboard is hidden and the loading prompt shown only once the keyword has passed the
        // check.
        Tools.hideSoftKeyboard(this);
        promptDialog.showLoading("加载中");
        getP().searchGoood(keyword, 1);
    }

    public void bindData(int page, GoodsListResults.DataDTO data) {
        // Page 1 with no records shows the empty state. Page 1 with records replaces the list, and
        // page 3 appends to it.
        if (page == 1 && data.getRecords().isEmpty()) {
            showEmpty();
            return;
        }
        if (page > 1) {
            adapter.addData(data.getRecords());
        } else {
            adapter.setData(data.getRecords());
        }
        // Passing the current page and the total page count lets the list decide whether load-more
        // may fetch another page.
        xrecyclerview.setPage(page, data.getPages());
        contentLayout.showContent();
    }

    public void showEmpty() {
        // The adapter is cleared first so earlier results do not reappear when content is shown
        // again.
        adapter.clearData();
        contentLayout.showEmpty();
    }

    public void disDialog() {
        promptDialog.dismiss();
    }

    @Override
    public ShopSearchPresent newP() {
        return new ShopSearchPresent(this);
    }
}
