/*
 * Hosts ClassFragment for the category named by the classifyName extra, placing it in the
 * class_container view of the layout. The fragment does the browsing itself.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.os.Bundle;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.fragment.ClassFragment;
import com.droidlover.xdroidmvp.mvp.IPresent;
import com.droidlover.xdroidmvp.router.Router;

/**
 * The category browser opened from a class in the shop: hosts ClassFragment on that class.
 */
public class ClassActivity extends BaseActivity<IPresent> {

    public static void launch(Activity activity, String classifyName) {
        Router.newIntent(activity)
                .to(ClassActivity.class)
                .putString("classifyName", classifyName)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.class_container, ClassFragment.newInstance(getIntent().getStringExtra("classifyName")))
                    .commit();
        }
    }
}
