/*
 * Builds the home screen: a banner carousel, a paged task list and an ad container. initData shows
 * loading and sends two requests, for banners and for task page 1 with the stored TOKEN. The
 * presenter answers through bindBannerList, bindData, setEmpty, setErro, dismisDia and
 * setBannerGone. Pull-to-refresh, list refresh and empty-view retry all repeat the same pair of
 * requests. Banner autoplay follows the lifecycle, starting in onStart and onResume and pausing in
 * onPause. An EventBus message can fill the ad container.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.HomeTasksAdapter;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.BannerListResults;
import com.lanvatix.qhtask.app.model.HomeTaskResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.PHomePresent;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;
import com.lanvatix.qhtask.app.ui.main.TaskDetailActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CustomLoadMoreFooter;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.lanvatix.qhtask.app.widget.LoadingView;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<PHomePresent> {

    /**
     * Package-private so HomeFragment_ViewBinding can assign these fields; initView reads them
     * all.
     */
    XRecyclerView xrecyclerview;
    XStateController contentLayout;

    SwipeRefreshLayout swipeRefreshLayout;

    MZBannerView mzBannerView;

    HomeTasksAdapter adapter;

    FrameLayout adHome;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_home;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initAdapter();
        contentLayout.showLoading();
        getP().getHomeBannerList();
        getP().loadData(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), 1);
    }

    private void initAdapter() {
        // The guard creates the adapter and its click handler once per instance, even if initData
        // runs again.
        if (adapter == null) {
            adapter = new HomeTasksAdapter(getContext());
            xrecyclerview.verticalLayoutManager(getContext()).setAdapter(adapter);
            adapter.setRecItemClick(new RecyclerItemCallback<HomeTaskResults.DataDTO.RecordsDTO, HomeTasksAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, HomeTaskResults.DataDTO.RecordsDTO model, int tag, HomeTasksAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A task opens only when user info exists and the stored TOKEN preference is
                    // non-empty; otherwise an alert is shown.
                    if (getUserInfo() == null || Tools.isEmpty(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"))) {
                        showAlert("请登录后查看");
                    } else {
                        TaskDetailActivity.launch(getActivity(),model.getTaskChildId());
                    }

                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is paused in onPause and resumed here, so it runs only while the screen is in
        // the foreground.
        mzBannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mzBannerView.pause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mzBannerView.start();
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mzBannerView.getLayoutParams();
        // The banner spans the screen width at a 16:9 height. Multiplying before dividing keeps
        // precision: a width of 1080 gives 1080 * 9 / 16 = 607 in integer arithmetic.
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ScreenUtils.getScreenWidth(context) * 9 / 16;
        mzBannerView.setLayoutParams(layoutParams);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            xrecyclerview.onRefresh();
        });
        // The container is shown up front and stays empty until SynData places an ad in it.
        adHome.setVisibility(View.VISIBLE);
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A full refresh resets the screen to loading and reloads both banners and task
                // page 1.
                contentLayout.showLoading();
                getP().getHomeBannerList();
                getP().loadData(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), 1);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more fetches only the next task page and leaves the banners untouched.
                getP().loadData(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), page);

            }
        });
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(getContext()));
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {
            @Override
            public void onclick(View v) {
                contentLayout.showLoading();
                getP().getHomeBannerList();
                getP().loadData(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), 1);
            }
        });

        // The empty view's retry runs the same reload pair as a refresh.
        contentLayout.emptyView(emptyView);
        contentLayout.loadingView(new LoadingView(getContext()));

    }

    @Override
    public PHomePresent newP() {
        return new PHomePresent(this);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Unlike bindData, this and setErro leave the swipe spinner running; dismisDia stops it
     * separately.
     */
    public void setEmpty() {
        contentLayout.showEmpty();
    }

    public void setErro() {
        contentLayout.showError();
    }

    public void dismisDia() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Page 1 replaces the tasks and any higher page appends them; setPage passes the total page
     * count so load-more stops at the end.
     */
    public void bindData(int page, HomeTaskResults.DataDTO result) {

        if (page > 1) {
            adapter.addData(result.getRecords());
        } else {
            adapter.setData(result.getRecords());
        }
        xrecyclerview.setPage(page, result.getPages());
        swipeRefreshLayout.setRefreshing(false);
        contentLayout.showContent();
    }

    public void bindBannerList(final List<BannerListResults.DataDTO> list) {
        // The click handler reads the captured list by position. Type 0 opens advertiserUrl only
        // when it is non-empty, type 1 builds a page URL from the API base and indexId, and any
        // other type does nothing.
        mzBannerView.setBannerPageClickListener((view, position) -> {
            if (list.get(position).getAdvertiserType() == 0) {
                //图片，不需要处理，有值就去打开webview
                if (Tools.notEmpty(list.get(position).getAdvertiserUrl())) {
                    DetailWebViewActivity.launch(getActivity(), list.get(position).getAdvertiserUrl());
                }
            } else if (list.get(position).getAdvertiserType() == 1) {
                //富文本，response body,需要拼接域名
                String url = Api.getApiBaseUrl() + "advertiser/home/mobile/bannerBodyPage/" + list.get(position).getIndexId();
                DetailWebViewActivity.launch(getActivity(), url);

            }
        });

        mzBannerView.setIndicatorVisible(true);

        // Each banner page inflates its own item view and keeps its ImageView for onBind.
        mzBannerView.setPages(list, new MZHolderCreator<MZViewHolder<BannerListResults.DataDTO>>() {
            @Override
            public MZViewHolder<BannerListResults.DataDTO> createViewHolder() {
                return new MZViewHolder<BannerListResults.DataDTO>() {
                    private ImageView mImageView;

                    @Override
                    public View createView(Context context) {
                        // 返回页面布局文件
                        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
                        mImageView = view.findViewById(R.id.banner_image);
                        return view;
                    }

                    @Override
                    public void onBind(Context context, int position, BannerListResults.DataDTO data) {
                        // 数据绑定

                        ILFactory.getLoader().loadNet(mImageView, data.getAdvertiserImageUrl(), new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
                    }
                };
            }
        });
        // Autoplay restarts after setPages replaces the pages.
        mzBannerView.start();
        contentLayout.showContent();
    }

    /**
     * Only reveals the content; the banner view itself is not hidden here.
     */
    public void setBannerGone() {

        contentLayout.showContent();
    }

    /**
     * Runs on the main thread because it touches the ad container view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(EventModel eventModel) {
        if (eventModel.getMsg().equals("ad_info_complete")) {
            int model = AppSetting.Initial(context).getIntPreferences("ad_info_enable");
            // Any non-zero ad_info_enable value shows the feed ad inside adHome; 0 leaves it
            // empty.
            if (model != 0) {
                AdHolder.getInstance().showFeedAd(adHome, 0);
            }
        }
    }

}
