package com.lanvatix.qhtask.app.ui;

import com.lanvatix.qhtask.app.present.PBasePager;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * A paged list fragment; a subclass gives the layout, which holds the contentLayout its binding
 * looks up.
 */
public abstract class BasePagerFragment extends BaseFragment<PBasePager> {
    XRecyclerContentLayout contentLayout;

    @Override
    public PBasePager newP() {
        return new PBasePager(this);
    }
}
