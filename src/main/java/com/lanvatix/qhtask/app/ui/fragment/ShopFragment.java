/*
 * Builds the shop tab in initData and fills it from pShopPresent callbacks. initData sets up the
 * search entry, a four-column class grid and a two-column recommended list. load then asks the
 * presenter for the carousel, the classes and the recommended goods, and pull-to-refresh calls
 * load again. The presenter answers through bindBannerList, bindClassicList, bindData and
 * displayGoods; the last two also stop the refresh spinner. Goods tapped in the list or the
 * carousel both go through openGood, which checks the login first.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.MyShopClassicAdapter;
import com.lanvatix.qhtask.app.adapter.RecGoodsListAdapter;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.GoodsClassifyResults;
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.lanvatix.qhtask.app.model.ShopBannerResults;
import com.lanvatix.qhtask.app.present.pShopPresent;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;
import com.lanvatix.qhtask.app.ui.shop.ClassSearchActivity;
import com.lanvatix.qhtask.app.ui.shop.GoodDetailActivity;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

/**
 * The shop tab: a search entry, the carousel, the class grid and the recommended goods.
 */
public class ShopFragment extends BaseFragment<pShopPresent> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private MZBannerView shopBanner;
    /**
     * Shown when there are no recommended goods; bindData and displayGoods keep it in step with
     * the adapter.
     */
    private View recEmpty;
    private MyShopClassicAdapter classicAdapter;
    private RecGoodsListAdapter recGoodsAdapter;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public pShopPresent newP() {
        return new pShopPresent(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        View root = getView();
        swipeRefreshLayout = root.findViewById(R.id.shop_sr);
        shopBanner = root.findViewById(R.id.shop_banner);
        recEmpty = root.findViewById(R.id.tv_rec_empty);
        // The search entry opens ClassSearchActivity without a login check, unlike opening a good.
        root.findViewById(R.id.tv_shop_search).setOnClickListener(v -> ClassSearchActivity.launch(getActivity()));

        classicAdapter = new MyShopClassicAdapter(context, getActivity());
        RecyclerView classic = root.findViewById(R.id.rv_shop_classic);
        classic.setLayoutManager(new GridLayoutManager(context, 4));
        classic.setAdapter(classicAdapter);

        recGoodsAdapter = new RecGoodsListAdapter(context);
        RecyclerView recGoods = root.findViewById(R.id.rv_rec_goods);
        recGoods.setLayoutManager(new GridLayoutManager(context, 2));
        // Nested scrolling is off so the goods grid scrolls with its parent instead of on its own.
        recGoods.setNestedScrollingEnabled(false);
        recGoods.setAdapter(recGoodsAdapter);
        recGoodsAdapter.setRecItemClick(new RecyclerItemCallback<GoodsListResults.DataDTO.RecordsDTO, RecGoodsListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GoodsListResults.DataDTO.RecordsDTO model, int tag, RecGoodsListAdapter.ViewHolder holder) {
                // Taps go through openGood, so a user who is not logged in gets the login prompt
                // instead of the detail page.
                openGood(model.getGoodId());
            }
        });

        // A refresh reloads all three parts; isRefresh is passed only to the goods request.
        swipeRefreshLayout.setOnRefreshListener(() -> load(true));
        load(false);
    }

    private void load(boolean isRefresh) {
        // Each part is requested separately and is bound by its own callback, so one failing does
        // not hold up the others.
        getP().getShopBannerList();
        getP().getClassicList();
        // The token is read from preferences on each load, so a login made since the last load is
        // used.
        getP().getRecGoods(AppSetting.Initial(context).getStringPreferences("TOKEN"), isRefresh);
    }

    /** A good opens its page only for a logged-in user, as in the category pane. */
    private void openGood(String goodId) {
        // Both a user record and a non-empty stored token are needed; if either is missing, the
        // login alert shows.
        if (getUserInfo() == null || Tools.isEmpty(AppSetting.Initial(context).getStringPreferences("TOKEN"))) {
            showAlert("请登录后查看");
        } else {
            GoodDetailActivity.launch(getActivity(), goodId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel's autoplay, which onPause stops while the fragment is paused.
        shopBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        shopBanner.pause();
    }

    /** No recommended goods to show. */
    public void displayGoods() {
        swipeRefreshLayout.setRefreshing(false);
        // Clears rows left from an earlier load so the empty text does not sit over old goods.
        recGoodsAdapter.clearData();
        recEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Page 1 replaces the goods and later pages append, so page 2 adds to what page 1 showed; the
     * empty text then follows the adapter's count.
     */
    public void bindData(int page, GoodsListResults.DataDTO data, boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(false);
        if (page > 1) {
            recGoodsAdapter.addData(data.getRecords());
        } else {
            recGoodsAdapter.setData(data.getRecords());
        }
        recEmpty.setVisibility(recGoodsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void bindBannerList(final List<ShopBannerResults.DataDTO> list) {
        // The click listener looks up list by position, so the list passed to setPages must stay
        // unchanged while it is shown.
        shopBanner.setBannerPageClickListener((view, position) -> openGood(list.get(position).getGoodId()));
        shopBanner.setIndicatorVisible(true);
        shopBanner.setPages(list, new MZHolderCreator<MZViewHolder<ShopBannerResults.DataDTO>>() {
            @Override
            public MZViewHolder<ShopBannerResults.DataDTO> createViewHolder() {
                return new MZViewHolder<ShopBannerResults.DataDTO>() {
                    private ImageView image;

                    @Override
                    public View createView(Context context) {
                        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
                        image = view.findViewById(R.id.banner_image);
                        return view;
                    }

                    @Override
                    public void onBind(Context context, int position, ShopBannerResults.DataDTO data) {
                        // Each page loads its carousel image over the network, showing the
                        // placeholder meanwhile and stretching the image with FIT_XY.
                        ILFactory.getLoader().loadNet(image, data.getCarouselImage(),
                                new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
                    }
                };
            }
        });
        // Starts autoplay once the pages are set, because onResume may have run before the data
        // arrived.
        shopBanner.start();
    }

    public void bindClassicList(List<GoodsClassifyResults.DataDTO> list) {
        // Replaces all of the grid's classes with the new list.
        classicAdapter.setData(list);
    }
}
