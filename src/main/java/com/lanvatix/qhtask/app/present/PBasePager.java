/*
 * Presenter base for a paged fragment, with a page size of 10 and a loadData whose empty body
 * sends no request.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.ui.BasePagerFragment;
import com.droidlover.xdroidmvp.mvp.XPresent;

public class PBasePager extends XPresent<BasePagerFragment> {
    public PBasePager(BasePagerFragment v) {
        super(v);
    }

    protected static final int PAGE_SIZE = 10;

    public void loadData(final String token,final int page){

    }

}
