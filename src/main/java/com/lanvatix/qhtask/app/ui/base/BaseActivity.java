/*
 * Shared base for the app's activities. It registers each activity with App, sets a translucent,
 * dark-font status bar, and turns on swipe-back when a subclass returns true from isSwipe.
 * Swipe-back has to be driven in onCreate, onPostCreate and onDestroy, each guarded by isSwipe, so
 * the result of isSwipe should not change during the activity's life. EventBus registration
 * follows onStart and onDestroy, and image-loader requests follow onResume and onPause. During
 * inflation, plain FrameLayout, LinearLayout and RelativeLayout tags are replaced with their
 * auto-layout versions. Helpers cover the saved user, the soft keyboard, alerts and network error
 * tips.
 */
package com.lanvatix.qhtask.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.UserEntity;
import com.lanvatix.qhtask.app.widget.AlertView;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.mvp.IPresent;
import com.droidlover.xdroidmvp.mvp.XActivity;
import com.droidlover.xdroidmvp.net.NetError;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends IPresent> extends XActivity<P> {
    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    private ImmersionBar mImmersionBar;
    private P mPresenter;

    /**
     * Returns null unless both the TOKEN and USER_INFO preferences are non-empty. Any exception
     * while parsing the stored JSON is printed and also gives null, so callers must handle null as
     * "not logged in or unreadable".
     */
    public UserEntity getUserInfo() {
        String tk = AppSetting.Initial(context).getStringPreferences("TOKEN");
        UserEntity user = null;

        if ((tk != null) && !(AppSetting.Initial(context).getStringPreferences("TOKEN")).equals("")) {
            try {
                String json = AppSetting.Initial(context).getStringPreferences("USER_INFO");
                if ((json != null) && !json.equals("")) {
                    Gson gson = new Gson();
                    user = gson.fromJson(json, UserEntity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    // 初始化沉浸式
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is added to App before the framework's own onCreate runs.
        App.addActivity(this);
        super.onCreate(savedInstanceState);

        // The status bar is made translucent before the immersion bar is set up, so content can
        // draw under it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Subclasses can return false from isImmersionBarEnabled to skip the extra setup; the
        // dark-font setup above runs either way.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        if (isSwipe()) {
            initSwipeBackHelper();
        }
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getDeviceWidth(Activity context) {
        // 通过WindowManager获取
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Gives the width of the default display in pixels, from the WindowManager of the activity
        // passed in.
        return manager.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     */
    public static int getDeviceHeight(Activity context) {
        // 通过WindowManager获取
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getHeight();
    }

    /**
     * 控制键盘的显示，true是强制显示，false是隐藏
     *
     * @param isShow
     */
    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input service is unavailable, the call quietly does nothing.
        if (imm == null) {
            return;
        }

        // Without a focused view showing toggles the keyboard, and hiding uses the window's token.
        if (isShow) {
            if (getCurrentFocus() != null) {
                imm.showSoftInput(getCurrentFocus(), 0);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        ViewGroup mView = null;

        // The names are compared exactly, so a fully qualified tag such as
        // android.widget.LinearLayout does not match and falls through to the default inflation.
        // The three names are distinct, so at most one branch creates a view.
        if (name.equals(LAYOUT_FRAMELAYOUT)) {
            mView = new AutoFrameLayout(context, attrs);
        }

        if (name.equals(LAYOUT_LINEARLAYOUT)) {
            mView = new AutoLinearLayout(context, attrs);
        }

        if (name.equals(LAYOUT_RELATIVELAYOUT)) {
            mView = new AutoRelativeLayout(context, attrs);
        }

        if (mView != null)
            return mView;

        // Any other tag name, or no match, uses the normal inflation path.
        return super.onCreateView(name, context, attrs);
    }

    //是否支持侧滑，默认不需要侧滑
    public boolean isSwipe() {
        return false;
    }

    //初始化侧滑
    private void initSwipeBackHelper() {
        SwipeBackHelper.onCreate(this);
        // The sensitivity and edge-percent settings are fractions from 0 to 1. The relate offset
        // is an absolute distance. The listener callbacks are empty, so swiping only has the
        // helper's built-in behavior.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)  //设置是否可滑动
                .setSwipeSensitivity(0.5f)  //对横向滑动手势的敏感程度。0为迟钝 1为敏感
                .setSwipeRelateEnable(true)  //是否与下一级activity联动
                .setSwipeEdgePercent(0.1f)   //可滑动的长度。0.2表示为可滑动区域为右边20%, 0.3表示右边30%
                .setSwipeRelateOffset(300)   //与下一级activity的距离
                .addListener(new SwipeListener() {
                    @Override   //滑动的百分比
                    public void onScroll(float percent, int px) {

                    }

                    @Override   //触发关闭 Activity 的时候调用
                    public void onScrollToClose() {
                    }

                    @Override   //边缘滑动关闭的时候调用
                    public void onEdgeTouch() {
                    }
                });
    }


    @Override
    public boolean useEventBus() {
        return super.useEventBus();
    }

    //注册EventBus
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity comes back to the foreground. The isRegistered
        // check stops a second register call, which EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (isSwipe()) {
            SwipeBackHelper.onDestroy(this);
        }

        // 注销EventBus
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The immersion bar is torn down before super.onDestroy, while the activity is still
        // valid.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipe()) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    /**
     * Returns the presenter from the base class's getP, not the mPresenter field.
     */
    public P getmPresenter() {
        return getP();
    }

    public void showAlert(String message) {
        AlertView.showTip(context, message);
    }

    public void showError(NetError e) {
        if (e == null) return;
        int errorType = e.getType();
        // Only NetError types 0, 1, 2 and 5 have a tip. Any other type shows nothing, the same as
        // a null error.
        switch (errorType) {
            case 0:
                AlertView.showTip(context, "数据解析异常！");
                break;
            case 1:
                AlertView.showTip(context, "网络无连接！");
                break;
            case 2:
                AlertView.showTip(context, "用户验证过期或它已在端登录");
                break;
            case 5:
                AlertView.showTip(context, "服务器繁忙！");
                break;
        }
    }

    @Override
    public P newP() {
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming here pairs with the pause in onPause, so image loads for this activity are held
        // while it is not in the foreground.
        ILFactory.getLoader().resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILFactory.getLoader().pause(this);
    }
}
