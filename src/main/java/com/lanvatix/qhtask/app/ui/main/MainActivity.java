/*
 * Hosts the app's main bottom-tab screen and drives the ad scheduling kept in AppSetting
 * preferences. The string resource sign_mode chooses one of two four-tab sets. The view pager gets
 * as many pages as the built controller has tabs. initTaskConfig turns the comma-separated "task"
 * preference into separate integer settings. setHomeTask reads those settings on every tab change
 * to reset daily ad marks, time interval checks and reload feed ads. A ReloadEvent can trigger a
 * fresh ad-config fetch through the presenter, and setAdConfig stores the returned slot ids.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.adapter.MyViewPagerAdapter;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.model.AdConfigResults;
import com.lanvatix.qhtask.app.present.MainPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.NoTouchViewPager;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_main;
    }

    /**
     * tab and viewPager are looked up in initData; the tab items are filled in by initTab before
     * they are added to the controller.
     */
    private PageNavigationView tab;
    private NavigationController mNavigationController;
    private BaseTabItem mSignTabItem;

    private BaseTabItem mClassTabItem;
    private NoTouchViewPager viewPager;
    private BaseTabItem mHomeTabItem;
    /**
     * Overwritten on every createNormalItem call, so after initTab it holds the last item created.
     */
    private NormalItemView normalItemView;
    private BaseTabItem mZLTabItem;
    private BaseTabItem mMineTabItem;
    private BaseTabItem mShopTabItem;


    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewPager);
        tab = findViewById(R.id.tab);
        // Must run before the switch, because addItem takes the item fields that initTab fills.
        initTab();
        // With "1", the tabs are home, shop, sign and mine. With "2", they are the mall item,
        // class, sign and mine. Sign and mine sit in the same two positions in both sets.
        switch (App.getContext().getString(R.string.sign_mode)) {
            case "1":
                mNavigationController = tab.custom()
                        .addItem(mHomeTabItem)
                        .addItem(mShopTabItem)
                        .addItem(mSignTabItem)
                        .addItem(mMineTabItem)
                        .build();
                break;
            case "2":
                mNavigationController = tab.custom()
                        .addItem(mZLTabItem)
                        .addItem(mClassTabItem)
                        .addItem(mSignTabItem)
                        .addItem(mMineTabItem)
                        .build();
                break;
        }

        // Titles are read back from the controller so the adapter gets the same count and labels
        // as the tabs.
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < mNavigationController.getItemCount(); i++) {
            titles.add(mNavigationController.getItemTitle(i));
        }
        // Runs before the ad_info_enable check below, because it writes that preference from the
        // "task" string.
        initTaskConfig();
        AdHolder.getInstance().loadInsertAd(context, AppSetting.Initial(context).getStringPreferences("adinsert"), true);
        AdHolder.getInstance().loadAwardAd(context, AppSetting.Initial(context).getStringPreferences("adsign"), false, false);
        if (AppSetting.Initial(context).getIntPreferences("ad_info_enable") != 0) {
            // The feed ad is loaded at the full screen width.
            AdHolder.getInstance().loadFeedAd(context, AppSetting.Initial(context).getStringPreferences("adinfo"), ScreenUtils.getScreenWidth(context), 0);
        }

        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mNavigationController.getItemCount(), titles));
        // A limit of six on each side is more than four tabs need, so every page stays alive when
        // switching.
        viewPager.setOffscreenPageLimit(6);
        mNavigationController.setupWithViewPager(viewPager);
        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {

            @Override
            public void onSelected(int index, int old) {
                // Runs on each tab change, but not on a repeat tap of the selected tab.
                setHomeTask();
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    /**
     * Expects at least three comma-separated integers, in this order: ignore, insert and reward
     * counts, then optional interval seconds and ad_info_enable. For example, "5,2,3" stores 5, 2
     * and 3, plus the defaults of interval 3 and ad_info_enable 0. "5,2,3,10,60" stores 10 and 60
     * instead. A missing preference leaves all the stored settings unchanged.
     */
    private void initTaskConfig() {
        if (AppSetting.Initial(context).getStringPreferences("task") != null) {
            String[] taskarr = AppSetting.Initial(context).getStringPreferences("task").split(",");
            for (String args : taskarr) {
                XLog.e("==================" + args);
            }
            AppSetting.Initial(context).setIntPreferences("ignore_ad_num", Integer.parseInt(taskarr[0]));
            AppSetting.Initial(context).setIntPreferences("insert_ad_num", Integer.parseInt(taskarr[1]));
            AppSetting.Initial(context).setIntPreferences("reward_ad_num", Integer.parseInt(taskarr[2]));
            if(taskarr.length >= 4){
                AppSetting.Initial(context).setIntPreferences("interval_time", Integer.parseInt(taskarr[3]));
            } else {
                AppSetting.Initial(context).setIntPreferences("interval_time", 3);
            }
            if(taskarr.length >= 5){
                AppSetting.Initial(context).setIntPreferences("ad_info_enable", Integer.parseInt(taskarr[4]));
            } else {
                AppSetting.Initial(context).setIntPreferences("ad_info_enable", 0);
            }
        }
    }

    private void setHomeTask() {
        // InsertisToday holds a millisecond timestamp. When it is absent or not from today, it is
        // replaced with now and the AdHolder marks are reset, which gives at most one reset per
        // day.
        if (null == AppSetting.Initial(context).getStringPreferences("InsertisToday") || !Kits.Date.isToday(Long.valueOf(AppSetting.Initial(context).getStringPreferences("InsertisToday")))) {
            AppSetting.Initial(context).setStringPreferences("InsertisToday", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            AdHolder.getInstance().resetMark(context);
        }
        // This is true when more than interval_time seconds (default 3) have passed since the last
        // tab change. For example, with a last change at 10000 ms and now at 14000 ms, 4000 >
        // 3000. The parity of main_ad_flag then picks the branch: even for rewarded video, odd for
        // interstitial.
        if (System.currentTimeMillis() - AppSetting.Initial(context).getLongPreferences("temp_time") > 1000L * AppSetting.Initial(context).getIntPreferences("interval_time", 3)) {
            int mainadflag = AppSetting.Initial(context).getIntPreferences("main_ad_flag");
            if (mainadflag % 2 == 0) {
                XLog.e("偶数，显示激励视频:" + AppSetting.Initial(context).getIntPreferences("main_ad_flag"));
                AppSetting.Initial(context).getIntPreferences("reward_ad_num");
                AppSetting.Initial(context).getIntPreferences("rewarded_ad_num");
            } else {
                XLog.e("奇数，显示插屏:" + AppSetting.Initial(context).getIntPreferences("main_ad_flag"));
                AppSetting.Initial(context).getIntPreferences("insert_ad_num");
                AppSetting.Initial(context).getIntPreferences("inserted_ad_num");
            }
        }
        // The feed ad reloads only when ad_info_enable is non-zero and more than that many seconds
        // have passed since temp_info. temp_info starts at 0, so the first qualifying tab change
        // always reloads.
        if (AppSetting.Initial(context).getIntPreferences("ad_info_enable") != 0 && System.currentTimeMillis() - temp_info > 1000L * AppSetting.Initial(context).getIntPreferences("ad_info_enable")) {
            AdHolder.getInstance().loadFeedAd(this, AppSetting.Initial(context).getStringPreferences("adinfo"), ScreenUtils.getScreenWidth(context), 0);
            temp_info = System.currentTimeMillis();
        }
        // Stamped after the check above, so the next tab change measures from this one.
        AppSetting.Initial(context).setLongPreferences("temp_time", System.currentTimeMillis());
        XLog.e("服务器设置插屏次数:" + AppSetting.Initial(context).getIntPreferences("insert_ad_num"));
        XLog.e("服务器设置激励次数:" + AppSetting.Initial(context).getIntPreferences("reward_ad_num"));
        XLog.e("当前插屏次数:" + AppSetting.Initial(context).getIntPreferences("inserted_ad_num"));
        XLog.e("当前激励次数:" + AppSetting.Initial(context).getIntPreferences("rewarded_ad_num"));
    }

    /**
     * Passes the index under the key "SELECT_INDEX" in the intent extras.
     */
    public static void launch(Activity activity, int selectIndex) {
        Bundle bundle = new Bundle();
        Router.newIntent(activity)
                .to(MainActivity.class)
                .data(bundle)
                .putInt("SELECT_INDEX", selectIndex)
                .launch();
    }

    /**
     * Unchecked text is grey and checked text is red.
     */
    private BaseTabItem createNormalItem(int drawableRes, int checkedDrawableRes, String title) {
        normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawableRes, checkedDrawableRes, title);
        normalItemView.setTextDefaultColor(Color.parseColor("#999999"));
        normalItemView.setTextCheckedColor(Color.parseColor("#FD394F"));
        return normalItemView;
    }

    private void initTab() {
        mHomeTabItem = createNormalItem(R.mipmap.ic_home, R.mipmap.ic_home_1, "首页");
        // The mall item reuses the home icons, and the class item reuses the shop icons. All six
        // items are built in both modes, even though each mode adds only four of them.
        mZLTabItem = createNormalItem(R.mipmap.ic_home, R.mipmap.ic_home_1, "商城");
        mShopTabItem = createNormalItem(R.mipmap.ic_shop, R.mipmap.ic_shop_1, "商城");
        mClassTabItem = createNormalItem(R.mipmap.ic_shop, R.mipmap.ic_shop_1, "分类");
        mSignTabItem = createNormalItem(R.mipmap.ic_sign, R.mipmap.ic_sign_1, "签到");
        mMineTabItem = createNormalItem(R.mipmap.ic_mine, R.mipmap.ic_mine_1, "我的");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returns false without calling super, so the default back handling, which would
            // finish the activity, is skipped. exit decides what happens instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;

    public void exit() {
        // Two back presses within 2000 ms quit. For example, a press at 0 ms shows the toast, and
        // a press at 1500 ms finishes and exits the process. A second press at 2500 ms only shows
        // the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            getvDelegate().toastShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public MainPresent newP() {
        return new MainPresent(this);
    }

    @Override
    public boolean useEventBus() {
        // Opts this activity into event delivery, which SynData depends on.
        return true;
    }

    /**
     * Delivered on the main thread. Only events of the HomeRefreshToLoadAds type trigger a new
     * ad-config request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(ReloadEvent event) {
        if (event.getType() == MyConstant.HomeRefreshToLoadAds) {
            XLog.e("收到登陆成功后刷新ad Config的消息");
            getP().getAdConfig();
        }
    }

    /**
     * Stores each slot id under its slot name, so a later getStringPreferences with that name
     * returns the id. If a name appears twice, the last entry wins.
     */
    public void setAdConfig(List<AdConfigResults.DataDTO> data) {
        for (AdConfigResults.DataDTO t : data) {
            AppSetting.Initial(context).setStringPreferences(t.getSlotName(), t.getSlotId());
        }
    }

    /**
     * Time of the last feed-ad reload in milliseconds. It is kept in memory, not in preferences,
     * so it starts at 0 for each new activity.
     */
    long temp_info = 0;
}
