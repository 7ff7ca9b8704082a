/*
 * Supplies the pager's pages by mapping the tab title at each position to a new fragment for that
 * section. The page count is taken from a separate size argument. For the sign-in title, the
 * fragment type comes from the sign_mode string resource. getItem writes its result into one
 * shared field, so each call overwrites the previous result.
 */
package com.lanvatix.qhtask.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.ui.fragment.CalendarSignFragment;
import com.lanvatix.qhtask.app.ui.fragment.ClassFragment;
import com.lanvatix.qhtask.app.ui.fragment.HomeFragment;
import com.lanvatix.qhtask.app.ui.fragment.MineFragment;
import com.lanvatix.qhtask.app.ui.fragment.ShopFragment;
import com.lanvatix.qhtask.app.ui.fragment.SignFragment;

import java.util.ArrayList;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment mFragment;

    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Returned by getCount. It must not exceed titleList's size, because getItem indexes the list
     * with every position below the count.
     */
    private int size;
    public MyViewPagerAdapter(FragmentManager fm, int size ,ArrayList<String> list) {
        super(fm);
        this.titleList = list;
        this.size = size;
    }

    @Override
    public Fragment getItem(int position) {
        // A switch on a String compares with equals, so a title must match a case label exactly to
        // get its fragment.
        switch (titleList.get(position)) {
            case "首页":
                mFragment = HomeFragment.newInstance();
                break;
            case "分类":
                mFragment = ClassFragment.newInstance();
                break;
            case "签到":
                // A sign_mode of "1" selects SignFragment and "2" selects CalendarSignFragment.
                // The resource is read on each call, so the choice follows whatever the resource
                // resolves to at that time.
                switch (App.getContext().getString(R.string.sign_mode)){
                    case "1":
                        mFragment = SignFragment.newInstance();
                        break;
                    case "2":
                        mFragment = CalendarSignFragment.newInstance();
                        break;
                };
                break;
            case "商城":
                mFragment = ShopFragment.newInstance();
                break;
            case "我的":
                mFragment = MineFragment.newInstance();
                break;
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        // The pager asks for this many pages, whatever the length of titleList.
        return size;
    }
}
