/*
 * Binds notice records to rows that show a title and a creation time after a publish-time label.
 * Row taps go to the SimpleRecAdapter item-click callback with the position, the record, TAG_VIEW
 * and the holder.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.MyNoticeListResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class MyNoticeAdapter extends SimpleRecAdapter<MyNoticeListResults.DataDTO.RecordsDTO, MyNoticeAdapter.ViewHolder> {
    /**
     * Tag passed with every click so the receiver can tell which part of the row was tapped. Only
     * the whole row reports here, always with 0.
     */
    public static final int TAG_VIEW = 0;

    public MyNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_notice_list;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getNoticeTitle());
        // String concatenation turns a null time into the text "null" after the label.
        holder.tvTime.setText("发布时间：" + data.get(position).getCreateTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback is fetched at tap time, and when none is set the tap does nothing.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position ,data.get(position),TAG_VIEW,holder);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // tvTitle and tvTime stay package-private so that
            // MyNoticeAdapter$ViewHolder_ViewBinding, in the same package, can assign them.
            KnifeKit.bind(this, itemView);
        }
    }
}
