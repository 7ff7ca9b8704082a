/*
 * Shows the user's saved addresses as a paged, refreshable list in which each row can be used,
 * made default, edited or deleted. initData sets up the adapter and listeners and asks the
 * presenter for page 1; bindAddressList then fills or extends the adapter and updates the paging
 * state. Picking a row returns result 555 with its addressId, and going back with an empty list
 * returns 556. Edits go through AddressActivity, and its result 200 triggers a full reload.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.AddressListAdapter;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.AddressListResults;
import com.lanvatix.qhtask.app.present.AddressListPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.CustomLoadMoreFooter;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class AddressListActivity extends BaseActivity<AddressListPresent> {

    TextView tvTitle;
    XRecyclerView xRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    XStateController contentLayout;

    /**
     * Login token from preferences, passed to every presenter call on this screen.
     */
    private String token;
    private AddressListAdapter adapter;
    private PromptDialog promptDialog;
    private String goodId;

    /**
     * Opens the screen for a result under RESULT_SELECT_ADDRESS; the caller gets 555 plus an
     * addressId extra, or 556 when the list was empty.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .requestCode(MyConstant.RESULT_SELECT_ADDRESS)
                .to(AddressListActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_address_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading state stays until bindAddressList or showEmpty replaces it.
        contentLayout.showLoading();
        promptDialog = new PromptDialog(this);
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        tvTitle.setText("地址管理");

        // 展示
        initAdapter();
        getP().getAddressList(token, 1);

    }

    private void initAdapter() {
        // A pull on the swipe layout calls the recycler's refresh, which runs the onRefresh set
        // below and reloads page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.onRefresh();
            }
        });
        // The adapter is created only once, so it is never replaced while holding data.
        if (adapter == null) {
            adapter = new AddressListAdapter(this);
        }

        xRecyclerView.verticalLayoutManager(this).setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<AddressListResults.DataDTO.RecordsDTO, AddressListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AddressListResults.DataDTO.RecordsDTO model, int tag, AddressListAdapter.ViewHolder holder) {
                // tag tells which control in the row was tapped: 0 use, 1 set default, 2 edit, 3
                // delete; other values do nothing.
                switch (tag) {
                    case 0:
                        // 去使用
                        setResult(555, new Intent().putExtra("addressId", model.getAddressId()));
                        finish();
                        break;
                    case 1:
                        // 设为默认
                        getmPresenter().setDefaultAddress(token, model.getAddressId(), model.getProvince());
                        break;
                    case 2:
                        // 编辑
                        AddressActivity.launch(AddressListActivity.this, model.getAddressId());
                        break;
                    case 3:
                        // 删除
                        promptDialog.showWarnAlert("删除地址", new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                getmPresenter().deleteAddress(token, model.getAddressId());
                            }
                        }), new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                if (promptDialog != null) {
                                    promptDialog.dismiss();
                                }
                            }
                        }));
                        break;
                }
            }
        });

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                getmPresenter().getAddressList(token, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getmPresenter().getAddressList(token, page);

            }
        });
        xRecyclerView.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Result 556 is set only when the adapter has no rows; otherwise the screen closes
                // without setting a result.
                if (adapter!=null&&adapter.getDataSource().size()==0){
                    setResult(556);
                }
                finish();
                break;
            case R.id.bt_address_add:
                AddressActivity.launch(this, "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from AddressActivity are handled: 200 reloads the list, 201 leaves it
        // unchanged, and other codes are ignored.
        if (requestCode == MyConstant.RESULT_EDIT_ADDRESS) {
            switch (resultCode) {
                case 200:
                    XLog.e("地址处理成功，需要刷新页面");
                    refreshData();
                    break;
                case 201:
                    XLog.e("单纯返回");
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The empty view is installed before it is shown.
     */
    public void showEmpty() {
        contentLayout.emptyView(new EmptyView(this));
        contentLayout.showEmpty();
    }

    @Override
    public AddressListPresent newP() {
        return new AddressListPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    // 绑定地址列表
    public void bindAddressList(AddressListResults.DataDTO data, int page) {
        // Page 1 replaces the rows and later pages append to them; for example, a load-more for
        // page 2 adds its records after those of page 1.
        if (page > 1) {
            adapter.addData(data.getRecords());
        } else {
            adapter.setData(data.getRecords());
        }
        // Gives the recycler the current page and the total page count, for example page 2 of 3,
        // so it can tell whether more pages can load.
        xRecyclerView.setPage(page, data.getPages());
        contentLayout.showContent();
        // Stops the swipe spinner however the load was started: by a pull, a load-more or
        // initData.
        swipeRefreshLayout.setRefreshing(false);
    }

    // 刷新数据
    public void refreshData() {
        // The rows are cleared first, so the list rebuilds from page 1 while the loading state is
        // shown.
        contentLayout.showLoading();
        adapter.clearData();
        getmPresenter().getAddressList(token, 1);
    }
}
