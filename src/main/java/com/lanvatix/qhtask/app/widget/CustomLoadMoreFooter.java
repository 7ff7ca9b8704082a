/*
 * A text footer for XRecyclerView that shows "加载中…" while a page loads, then either the
 * pull-for-more hint or "没有更多了" depending on whether more pages remain.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.LoadMoreUIHandler;

/** The list footer: loading the next page, more to come, or no more. */
public class CustomLoadMoreFooter extends TextView implements LoadMoreUIHandler {
    public CustomLoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        // 12dp of vertical padding converted to pixels; at density 3 that is 36px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("上拉加载更多");
    }

    @Override
    public void onLoading() {
        setText("加载中…");
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        setText(hasMore ? "上拉加载更多" : "没有更多了");
    }
}
