/*
 * Drives a two-pane catalogue: the left list holds goods categories and the right list holds the
 * goods of the selected category. initData attaches adapters and then asks the presenter for
 * categories, which arrive in bindLeftRV. bindLeftRV picks a category and requests page 1 of its
 * goods; they come back through bindRightAdapter, or through setEmpty or setErro. The field
 * selectId carries the current category between a left click and the right list's load-more
 * requests. Pulling to refresh on the right reloads the categories, which resets the selection.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.MyLeftAdapter;
import com.lanvatix.qhtask.app.adapter.MyRightAdapter;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.GoodsClassifyResults;
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.lanvatix.qhtask.app.present.PClassPresent;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;
import com.lanvatix.qhtask.app.ui.shop.GoodDetailActivity;
import com.lanvatix.qhtask.app.widget.CustomLoadMoreFooter;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.lanvatix.qhtask.app.widget.ErrorView;
import com.lanvatix.qhtask.app.widget.LoadingView;

import java.util.List;

public class ClassFragment extends BaseFragment<PClassPresent> implements View.OnClickListener {

    /**
     * View fields stay package-private because ClassFragment_ViewBinding assigns them and nulls
     * them on unbind; initData dereferences every one of them.
     */
    XRecyclerView leftRv;
    XRecyclerView rightRv;
    XStateController contentLayout;
    TextView tvBack;
    TextView tvTitle;
    SwipeRefreshLayout rightSr;

    /**
     * Classify id of the selected category, which load-more reuses so later pages stay in the same
     * category; null until bindLeftRV first runs.
     */
    private String selectId;
    private MyLeftAdapter leftAdapter;
    private MyRightAdapter rightAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both adapters must be attached before getLeftList, because its response lands in
        // bindLeftRV, which writes into leftAdapter.
        initToolbar();
        initView();
        initLeftAdapter();
        initRightAdapter();
        getP().getLeftList();
    }

    private void initToolbar() {
        tvTitle.setText("分类");
        tvBack.setVisibility(View.INVISIBLE);
    }

    private void initView() {

        // The swipe gesture only forwards to rightRv's refresh listener, which reloads the whole
        // category list rather than just the goods.
        rightSr.setOnRefreshListener(() -> {
            rightRv.onRefresh();
        });

        contentLayout.loadingView(new LoadingView(getContext()));
        EmptyView emptyView = new EmptyView(context);
        contentLayout.emptyView(emptyView);
        // Retrying from the empty screen starts again from the category list, because setEmpty
        // hides both panes.
        emptyView.setCustomCallBack(v -> {
            contentLayout.showLoading();
            getP().getLeftList();
        });



    }


    private void initLeftAdapter() {
        leftAdapter = new MyLeftAdapter(context);
        leftRv.setLayoutManager(new LinearLayoutManager(context));
        leftRv.setAdapter(leftAdapter);


    }

    /**
     * Replaces the category list and installs a click handler on every rebind; the handler
     * captures this mlist, so positions map into the latest list.
     */
    public void bindLeftRV(List<GoodsClassifyResults.DataDTO> mlist) {
        contentLayout.showContent();
        leftAdapter.clearData();
        leftAdapter.addData(mlist);
        leftAdapter.setOnItemClickListener(position -> {
            leftAdapter.setSelectedPosition(position);
            selectId = mlist.get(position).getClassifyId();
            // The right list scrolls to the top and reloads from page 1 so that bindRightAdapter
            // replaces the old category's goods instead of appending to them.
            rightRv.scrollToPosition(0);
            getP().getRightList("", selectId, 1);

        });
        // Assumes mlist has at least one entry, since get throws on an empty list. Each rebind
        // resets the selection to the category named by the classifyName argument, else the first.
        int first = 0;
        // The last matching name wins, and no match keeps index 0. For example, names [A, B, C]
        // with argument "B" give first = 1. Without arguments, as after newInstance(), the loop
        // never runs.
        for (int i = 0; getArguments() != null && i < mlist.size(); i++) {
            if (mlist.get(i).getClassifyName().equals(getArguments().getString("classifyName"))) first = i;
        }
        selectId = mlist.get(first).getClassifyId();
        leftAdapter.setSelectedPosition(first);
        getP().getRightList("", selectId, 1);
    }


    private void initRightAdapter() {

        // The adapter is created once and reused if this runs again on the same instance.
        if (rightAdapter == null) {
            rightAdapter = new MyRightAdapter(context);
        }

        rightRv.setLayoutManager(new LinearLayoutManager(context));
        rightRv.setAdapter(rightAdapter);

        rightRv.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back through bindLeftRV, so the selection returns to the
                // argument's category or the first one, and page 1 is reloaded.
                getP().getLeftList();
            }

            @Override
            public void onLoadMore(int page) {
                // XRecyclerView supplies the next page number, and selectId keeps it tied to the
                // category last chosen.
                getP().getRightList("", selectId, page);
            }
        });

        rightRv.loadMoreFooterView(new CustomLoadMoreFooter(context));
    }


    @Override
    public PClassPresent newP() {
        return new PClassPresent(this);
    }

    public static ClassFragment newInstance() {
        return new ClassFragment();
    }

    /** Opens on the category of that name, as ClassActivity shows it. */
    public static ClassFragment newInstance(String classifyName) {
        ClassFragment fragment = new ClassFragment();
        Bundle arguments = new Bundle();
        arguments.putString("classifyName", classifyName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Stops the spinner and switches the whole state controller to the empty view, covering both
     * lists.
     */
    public void setEmpty() {
        rightSr.setRefreshing(false);
        contentLayout.showEmpty();
    }

    public void setErro() {
        rightSr.setRefreshing(false);
        // A new ErrorView is installed on each error before it is shown.
        contentLayout.errorView(new ErrorView(getContext()));
        contentLayout.showError();
    }

    /**
     * Page 1 replaces the goods and any higher page appends to them. For example, pages 1 then 2
     * give 10 + 10 rows, while a later page 1 resets the list to 10.
     */
    public void bindRightAdapter(int page, GoodsListResults.DataDTO data) {

        rightSr.setRefreshing(false);
        if (page > 1) {
            rightAdapter.addData(data.getRecords());
        } else {
            rightAdapter.setData(data.getRecords());
        }

        rightAdapter.setRecItemClick(new RecyclerItemCallback<GoodsListResults.DataDTO.RecordsDTO, MyRightAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GoodsListResults.DataDTO.RecordsDTO model, int tag, MyRightAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The detail screen opens only when user info exists and the stored TOKEN
                // preference is non-empty; otherwise an alert is shown.
                if (getUserInfo() == null || Tools.isEmpty(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"))) {
                    showAlert("请登录后查看");
                } else {
                    GoodDetailActivity.launch(getActivity(),model.getGoodId());
                }
            }

        });

        // Gives the current and total page counts so that load-more stops after the last page.
        rightRv.setPage(page, data.getPages());
    }
}
